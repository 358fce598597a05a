/*
 * Returns an account registration reply to RegisterPresenter together with the credentials from
 * the request. On success the view therefore gets back the user name and password that were sent.
 * A failure is wrapped in an Exception before logging, and its message is shown.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.utils.Logger;

/**
 * Bridges an account registration reply with the user name and password that were sent.
 */
class RegisterCallback extends com.galneza.remote.api.ResultCallback<RegDao> {
    final RegisterPresenter presenter;
    final String userName;
    final String password;

    RegisterCallback(RegisterPresenter presenter, String appKey, String token, String userName, String password) {
        super(appKey, token);
        this.presenter = presenter;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Wrapping in an Exception keeps the original throwable as its cause.
        Logger.logException(new Exception(e));
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<RegDao> result) {
        presenter.handleRegisterOutcomeFor(userName,password, result);
    }
}
