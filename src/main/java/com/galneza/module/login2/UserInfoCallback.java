/*
 * Returns a password login reply to UserInfoPresenter. A network IOException first gets the base
 * class handling and is then wrapped and routed into onError. The view therefore sees a login
 * failure for both transport and network errors.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.utils.Logger;

import java.io.IOException;

class UserInfoCallback extends com.galneza.remote.api.ResultCallback<LoginDao> {
    final UserInfoPresenter presenter;

    UserInfoCallback(UserInfoPresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void networkError(IOException error) {
        super.networkError(error);
        this.onError(new Throwable(error));
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(new Exception(e));
        if (presenter.view != null) {
            presenter.view.showLoginFailure(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<LoginDao> result) {
        presenter.handleUserInfoResult(result);

    }
}
