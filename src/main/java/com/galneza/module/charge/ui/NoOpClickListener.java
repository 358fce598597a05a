package com.galneza.module.charge.ui;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

/**
 * Callback that ignores the click, so the loading dialog is left as it is.
 */
class NoOpClickListener implements LoadingDialogCallback {
    final DefaultPaymentFragment f;

    NoOpClickListener(final DefaultPaymentFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View loadingDialog) {
    }
}
