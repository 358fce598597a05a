package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.SecQstDao;
import com.galneza.utils.Logger;

/**
 * Bridges a security-question reply to LoginPresenter. The phone field actually holds the user
 * name given to requestSecurityQuestion.
 */
class LoginCallback extends ResultCallback<SecQstDao> {
    final LoginPresenter presenter;
    final String phone;

    LoginCallback(LoginPresenter presenter, String appKey, String token, String phone) {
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
        // Transport errors are logged and shown as the throwable's message, which may be null.
        Logger.logThrowable(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<SecQstDao> result) {
        presenter.handleLoginResult(phone, result);
    }
}
