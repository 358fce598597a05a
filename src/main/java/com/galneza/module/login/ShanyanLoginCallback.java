/*
 * Routes ShanyanManager outcomes back into LoginFragment through the owning task. Fail mode 1
 * falls back to a random account, mode 2 opens the account dialog, and any non-empty message is
 * toasted. Success goes through handleLoginResult. onState hides the root view for code 4, the
 * state reportShanyanState maps to the auth page opening, and shows it for any other code. Code 5
 * is reported at once, and all other codes are queued for onResume.
 */
package com.galneza.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.StatusInfo;
import com.galneza.utils.ShanyanManager;

class ShanyanLoginCallback implements ShanyanManager.ShanyanCallback {
	final ShanyanAuthTask task;

	ShanyanLoginCallback(ShanyanAuthTask task) {
		this.task = task;
	}

	public void onFail(int mode, String msg) {
		if (mode == 1) {
			task.fragment.presenter.requestRandomAccount(task.fragment.getActivity());
		} else if (mode == 2) {
			task.fragment.showLoginDialog();
		}
		if (!TextUtils.isEmpty(msg))
			Toast.makeText(task.fragment.getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	public void onSucceed(ApiResult<LoginDao> loginResponse) {
		task.fragment.handleLoginResult(loginResponse);
	}

	public void onState(int code, String detail, String msg) {
		if (code == 4) {
			task.fragment.rootView.setVisibility(View.GONE);
		} else {
			task.fragment.rootView.setVisibility(View.VISIBLE);
		}
		
		StatusInfo state = new StatusInfo();
		state.code = code;
		state.detail = detail;
		state.message = msg;
		if (code == 5) {
			task.fragment.reportShanyanState(state);
		} else {
			task.fragment.pendingStates.addLast(state);
		}
	}

}
