/*
 * Returns a phone registration reply to handleRegisterOutcome along with the password kept from
 * the request. The presenter takes the user name from the reply but the password from here. A
 * failed call is logged, and its message is shown when a view is attached.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.utils.Logger;

/**
 * Bridges a phone registration reply with the password the player typed (the view saves and logs
 * in with it).
 */
class RegisterSmsCallback extends ResultCallback<RegDao> {
    final RegisterPresenter presenter;
    /**
     * Fixed for one request only.
     */
    final String password;

    RegisterSmsCallback(RegisterPresenter presenter, String appKey, String token, String password) {
        super(appKey, token);
        this.presenter = presenter;
        this.password = password;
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
    public void onNext(ApiResult<RegDao> result) {
        presenter.handleRegisterOutcome(result, password);
    }
}
