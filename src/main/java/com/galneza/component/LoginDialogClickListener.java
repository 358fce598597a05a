/*
 * Loading-dialog callback that closes the login activity's dialog through hideDialog on any click.
 */
package com.galneza.component;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class LoginDialogClickListener implements LoadingDialogCallback {
	final LoginAcivity activity;

	LoginDialogClickListener(LoginAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideDialog();
	}
}
