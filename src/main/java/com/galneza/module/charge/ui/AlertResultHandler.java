/*
 * Handles a confirm dialog's buttons for the payment panel: confirming dismisses the dialog and
 * closes the whole panel, while cancelling only dismisses the dialog and leaves the panel open.
 */
package com.galneza.module.charge.ui;

import com.galneza.wight.ConfirmDialog;

class AlertResultHandler implements com.galneza.wight.ConfirmDialogCallback {
    final PayChannelController controller;

    AlertResultHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        controller.panel.closeSelf();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();

    }
}
