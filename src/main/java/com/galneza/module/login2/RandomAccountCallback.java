/*
 * Returns the random-account registration reply to UserInfoPresenter. A transport failure is
 * logged and then triggers the view's onLoginRetry rather than an error text. The presenter makes
 * that same view call when the server rejects the request.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.utils.Logger;

class RandomAccountCallback extends ResultCallback<RandRegDao> {
    final UserInfoPresenter presenter;

    RandomAccountCallback(UserInfoPresenter presenter, String appKey, String token) {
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
        if (presenter.view != null) {
            // No message reaches the view on this path.
            presenter.view.onLoginRetry();
        }
    }

    @Override
    public void onNext(ApiResult<RandRegDao> apiResult) {
        presenter.handleRandomAccountResult(apiResult);
    }
}
