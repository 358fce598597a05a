/*
 * Adapts the network result of one answer-based password change to FindPasswordPresenter. A parsed
 * reply goes to the presenter's handler. A failed call is logged and its message is shown, but
 * only while the presenter holds a view.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.utils.Logger;

/**
 * Delivers the RegDao reply from the answer-based password change to handleChangePasswordResult.
 */
class ChangePasswordCallback extends com.galneza.remote.api.ResultCallback<RegDao> {
    final FindPasswordPresenter presenter;

    ChangePasswordCallback(FindPasswordPresenter presenter, String appKey, String token) {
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
        // Skips the display when the presenter has no view. The message passed on may be null,
        // because Throwable.getMessage returns null for exceptions created without one.
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<RegDao> result) {
        presenter.handleChangePasswordResult(result);
    }
}
