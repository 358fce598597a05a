/*
 * Loading-dialog callback for DefaultPaymentFragment whose click handler does nothing, so a click
 * on that dialog triggers no action.
 */
package com.galneza.module.charge.ui;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class NoOpClickListener implements LoadingDialogCallback {
    final DefaultPaymentFragment fragment;

    NoOpClickListener(final DefaultPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View loadingDialog) {
    }
}
