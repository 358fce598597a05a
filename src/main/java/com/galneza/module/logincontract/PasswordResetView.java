/*
 * Callbacks for a FindPasswordContractPresenter: reset success with login data, failure messages,
 * a reset request carrying phone and new password, and a check on whether a reset may proceed.
 */
package com.galneza.module.logincontract;

import com.galneza.module.BaseView;
import com.galneza.module.login.contract.FindPasswordContractPresenter;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;

public interface PasswordResetView extends BaseView<FindPasswordContractPresenter> {
	public void onResetSucceeded(ApiResult<LoginDao> loginResponse);

	public void showResetFailure(String message);

	public void onResetRequested(String phone, String newPassword);

	public boolean isResetAllowed();
}
