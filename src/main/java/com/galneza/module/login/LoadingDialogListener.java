package com.galneza.module.login;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class LoadingDialogListener implements LoadingDialogCallback {

    final LoginFragment2 owner;

    LoadingDialogListener(LoginFragment2 owner) {
        this.owner = owner;
    }

    public void onLoadingCancel(View view) {
        owner.loginPresenter.release();
        if (owner.pendingLoginTask != null) {
            owner.handler.removeCallbacks(owner.pendingLoginTask);
        }
        owner.dismissLoadingDialog();
    }
}
