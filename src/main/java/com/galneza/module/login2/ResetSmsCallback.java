/*
 * Bridges FindPasswordPresenter's reset-SMS request to its handler, which reports success through
 * showTextSuccess. A failed call is logged before its message is shown, and only while a view is
 * attached.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Delivers the reply to the reset-SMS request to handleResetSmsResult. Errors go to showError.
 */
class ResetSmsCallback extends ResultCallback<String> {
    final FindPasswordPresenter presenter;

    ResetSmsCallback(FindPasswordPresenter presenter, String appKey, String token) {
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
        presenter.handleResetSmsResult(result);
    }
}
