/*
 * Receives the login response for LoginAcivity. onNext saves the user with the activity's
 * encrypted pwd when the result succeeds and forwards every result to the SDK under code 49001.
 * onCompleted hides the dialog and finishes the activity, while onError hides it and shows a
 * failure toast but leaves the activity open.
 */
package com.galneza.component;

import android.widget.Toast;

import com.galneza.controller.SjyxSDK;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class LoginResultSubscriber extends ResultCallback<LoginDao> {

	final LoginAcivity activity;
	final String userName;

	LoginResultSubscriber(LoginAcivity activity, String appKey, String token, String userName) {
		super(appKey, token);
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	public void onCompleted() {
		Logger.debug("onCompleted");
		this.activity.hideDialog();
		activity.finish();
	}

	@Override
	public void onError(Throwable e) {
		Logger.error(e);
		this.activity.hideDialog();
		Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onNext(ApiResult<LoginDao> result) {
		Logger.debug(result);
		if (result.isSuccess()) {
			UserManager.getInstance().saveUser(userName, this.activity.pwd, result.getData().getUid());
		}

		SjyxSDK.getInstance().send(49001, result);
	}
}
