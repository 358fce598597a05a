/*
 * Routes the result of UserInfoPresenter's cid-token login back into the presenter. Failures end
 * on two different view methods, depending on where they arise.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.TokenLoginDao;
import com.galneza.utils.Logger;

/**
 * The cid-login callback. A successful reply passes its token to onTokenReceived through
 * handleCidLoginResult.
 */
class CidLoginCallback extends com.galneza.remote.api.ResultCallback<TokenLoginDao> {
    final UserInfoPresenter presenter;

    CidLoginCallback(UserInfoPresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logThrowable(e);
        // A transport error ends in showLoginFailure. A reply that the server rejects ends in
        // onTokenFailed, through handleCidLoginResult.
        presenter.view.showLoginFailure(e.getMessage());
    }

    @Override
    public void onNext(ApiResult<TokenLoginDao> result) {
        presenter.handleCidLoginResult(result);
    }
}
