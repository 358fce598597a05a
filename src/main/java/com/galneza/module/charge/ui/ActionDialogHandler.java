/*
 * Adapts an identify dialog's two buttons: confirming dismisses the dialog and then runs the
 * supplied callback, while cancelling only dismisses it.
 */
package com.galneza.module.charge.ui;

import com.galneza.wight.IdentifyDialog;

class ActionDialogHandler implements com.galneza.wight.IdentifyDialogListener {
    final PayChannelController controller;
    final Runnable callback;

    ActionDialogHandler(PayChannelController controller, Runnable callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onConfirm(IdentifyDialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed first, so the callback runs after it has closed.
        callback.run();
    }

    @Override
    public void onCancel(IdentifyDialog dialog) {
        dialog.dismiss();
    }
}
