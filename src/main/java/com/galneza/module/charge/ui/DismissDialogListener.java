/*
 * Callback given to the loading dialog that PayWebViewFragment builds; when the dialog reports a
 * click, it dismisses the fragment's loadingDialog.
 */
package com.galneza.module.charge.ui;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class DismissDialogListener implements LoadingDialogCallback {

    final PayWebViewFragment fragment;

    DismissDialogListener(final PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View loadingDialog) {
        fragment.loadingDialog.dismiss();
    }
}
