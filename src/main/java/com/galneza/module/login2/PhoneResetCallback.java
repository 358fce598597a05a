/*
 * Hands the plain String reply of the phone-code password reset back to FindPasswordPresenter,
 * whose handler shows the message as a success or an error. A failed call is logged, and its
 * message is shown while a view is attached.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Delivers String replies to handlePhoneResetResult. FindPasswordPresenter uses it for the phone reset request.
 */
class PhoneResetCallback extends ResultCallback<String> {
    final FindPasswordPresenter presenter;

    PhoneResetCallback(FindPasswordPresenter presenter, String appKey, String token) {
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
    public void onNext(ApiResult<String> result) {
        presenter.handlePhoneResetResult(result);
    }
}
