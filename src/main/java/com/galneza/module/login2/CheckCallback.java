/*
 * Carries the reply to RegisterPresenter's verification-code request back to the presenter. A
 * parsed reply goes to handleCheckResult, which shows the phone and code on success. A failed call
 * is logged, and its message is shown if a view is attached.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.VerCodeDao;
import com.galneza.utils.Logger;

class CheckCallback extends com.galneza.remote.api.ResultCallback<VerCodeDao> {
    final RegisterPresenter presenter;

    CheckCallback(RegisterPresenter presenter, String appKey, String token) {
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
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<VerCodeDao> result) {
        presenter.handleCheckResult(result);
    }
}
