/*
 * Cancel handler for the login loading dialog: it stops the presenter request, removes the delayed
 * login task if it has not run yet, and closes the dialog.
 */
package com.galneza.module.login;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class LoadingDialogListener implements LoadingDialogCallback {

    final LoginFragment2 owner;

    LoadingDialogListener(LoginFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.loginPresenter.cancel();
        if (owner.pendingLoginTask != null) {
            owner.handler.removeCallbacks(owner.pendingLoginTask);
        }
        owner.dismissLoadingDialog();
    }
}
