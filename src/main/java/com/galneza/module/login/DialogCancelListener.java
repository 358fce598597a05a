/*
 * Cancel callback for the find-password loading dialog: it cancels the fragment's pending
 * presenter request and then hides the dialog.
 */
package com.galneza.module.login;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class DialogCancelListener implements LoadingDialogCallback {
	final FindPasswordFragment fragment;

	DialogCancelListener(FindPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.presenter.cancel();
		fragment.hideLoading();
	}
}
