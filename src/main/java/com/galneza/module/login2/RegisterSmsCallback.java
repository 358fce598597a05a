package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.utils.Logger;

/**
 * Bridges a phone registration reply. The phone field holds whatever registerByPhone passed, which
 * is the password the player typed (the view saves and logs in with it).
 */
class RegisterSmsCallback extends ResultCallback<RegDao> {
    final RegisterPresenter presenter;
    final String phone;

    RegisterSmsCallback(RegisterPresenter presenter, String appKey, String token, String phone) {
        super(appKey, token);
        this.presenter = presenter;
        this.phone = phone;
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
        // The phone field is passed on as the mobile argument of handleRegisterOutcome.
        presenter.handleRegisterOutcome(result, phone);
    }
}
