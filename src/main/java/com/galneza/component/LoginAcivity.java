/*
 * Hosts the login fragment and turns credentials returned by a request-code-100 child activity
 * into a login call. login encrypts the password into pwd, shows one reusable loading dialog and
 * subscribes a LoginResultSubscriber, which later reads pwd and calls hideDialog;
 * LoginDialogClickListener also closes the dialog through hideDialog. While the fragment back
 * stack is empty, back presses are consumed, and only a quick run of them finishes the activity.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragmentActivity;
import com.galneza.module.login.LoginFragment;
import com.galneza.remote.ApiClient;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.CryptoUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.HashMap;

public class LoginAcivity extends BaseFragmentActivity {

	private LoadingDialog dialog;

	private long lastClickBackTime;
	private int clickTimes;

	/**
	 * Read by LoginResultSubscriber when saving the user; if encryption throws, it keeps its
	 * previous value and the request is sent with that value.
	 */
	String pwd = "";

	final void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void login(String userName, String password) {
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {

			showLoading();
			try {
				pwd = CryptoUtils.encrypt(password, userName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap loginParams = ParamBuilder.loginParams(this, AppConfig.appId, userName, pwd, AppConfig.agent);
			ApiClient.getInstance().login(AppConfig.appId + "", AppConfig.appKey, loginParams)
					.subscribe(new LoginResultSubscriber(this, AppConfig.appKey, null, userName));
		} else {
			// Reached when the name or password is empty; nothing is sent.
			Toast.makeText(this, "第三方登录失败...", Toast.LENGTH_SHORT).show();
		}

	}

	private void showLoading() {
		if (dialog == null) {
			dialog = new LoadingDialogBuilder(this).setShowProgress(true).setMessage("登录中...").setTheme(ResourceUtils.getResId(this, "Sj_MyDialog", "style"))
					.setCallback(new LoginDialogClickListener(this)).build();
			// Not cancelable, so only hideDialog closes it.
			dialog.setCancelable(false);
			dialog.show();
		} else if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResId(this, "sjactivity_login_base", "layout");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
				case 100:
					// Any other request code, or null data, is ignored.
					AppConfig.autoLogin = false;
					String userName = data.getStringExtra("userName");
					String uid = data.getStringExtra("uid");
					String logToken = data.getStringExtra("logtoken");
					String password = data.getStringExtra("password");
					login(userName, password);
					break;
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment, so adding one only on a
		// fresh start avoids a second copy.
		if (savedInstanceState == null) {
			LoginFragment fragment = new LoginFragment();
			addFragmentToActivity(getFragmentManager(), fragment, ResourceUtils.getResId(this, "contentFrame", "id"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press only records the time. Each press within one second of the previous one
		// advances clickTimes: 0 shows nothing, 1 to 4 show toasts, and 5 finishes, so seven quick
		// presses close the activity. A slower press resets the count to 0 but still becomes the
		// new reference time.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.getFragmentManager().getBackStackEntryCount() == 0) {
			long currentTime = System.currentTimeMillis();
			if (this.lastClickBackTime == 0L) {
				this.lastClickBackTime = currentTime;
			} else {
				if (currentTime < this.lastClickBackTime + 1000L) {
					switch (clickTimes) {
						case 1:
							Toast.makeText(this, "已经最后一页啦..", Toast.LENGTH_SHORT).show();
							break;
						case 2:
							Toast.makeText(this, "真的是最后一页了..", Toast.LENGTH_SHORT).show();
							break;
						case 3:
							Toast.makeText(this, "真的不登录一下么..", Toast.LENGTH_SHORT).show();
							break;
						case 4:
							Toast.makeText(this, "再点击一次退出...", Toast.LENGTH_SHORT).show();
							break;
						case 5:
							this.finish();
					}


					clickTimes++;
				} else {
					clickTimes = 0;
				}
				lastClickBackTime = currentTime;
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}

	}
}
