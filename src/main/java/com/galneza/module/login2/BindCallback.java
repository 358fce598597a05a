package com.galneza.module.login2;

import com.galneza.remote.api.result.ApiResult;
import com.galneza.remote.bean.BindDao;
import com.galneza.utils.Logger;

/**
 * The cid-login callback. A successful reply passes its token to onTokenReceived through
 * handleBindResult.
 */
class BindCallback extends com.galneza.remote.api.ResultCallback<BindDao> {
    final UserInfoPresenter presenter;

    BindCallback(UserInfoPresenter presenter, String appKey, String token) {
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
        // Unlike the sibling callbacks, this does not check view for null.
        presenter.view.showLoginFailure(e.getMessage());
    }

    @Override
    public void onNext(ApiResult<BindDao> result) {
        presenter.handleBindResult(result);
    }
}
