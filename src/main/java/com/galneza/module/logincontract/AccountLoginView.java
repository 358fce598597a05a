/*
 * Callbacks through which a LoginPresenter reports a random account, login success or failure by
 * message or code, retry requests and token login results. It declares the same methods as
 * PhoneLoginView.
 */
package com.galneza.module.logincontract;

import com.galneza.module.BaseView;
import com.galneza.module.login.contract.LoginPresenter;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.bean.TokenLoginDao;

public interface AccountLoginView extends BaseView<LoginPresenter> {
	public void showLoginFailureCode(int code);

	void onAccountReceived(RandRegDao dao);

	public void onLoginSucceeded(ApiResult<LoginDao> loginResponse);

	public void showLoginFailure(String message);

	public void onLoginRetry();

	public void onTokenReceived(ApiResult<TokenLoginDao> loginResponse);

	public void onTokenFailed(String errorMessage);
}
