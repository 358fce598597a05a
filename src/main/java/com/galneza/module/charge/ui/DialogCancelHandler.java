/*
 * Loading-dialog callback whose click dismisses the payment panel's loading dialog; the clicked
 * view is ignored.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class DialogCancelHandler implements com.galneza.wight.LoadingDialogCallback {
    final PayChannelController controller;

    DialogCancelHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View target) {
        // Requires the panel's loading dialog to exist, because it is used without a null check.
        controller.panel.loadingDialog.dismiss();
    }
}
