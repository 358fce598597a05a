/*
 * Two-button handler for identify dialogs shown by the recharge fragment: confirm dismisses the
 * dialog and then runs the given callback, while cancel only dismisses it, so the callback never
 * runs on cancel.
 */
package com.galneza.module.charge.ui;

import com.galneza.wight.IdentifyDialog;

class ConfirmDialogHandler implements com.galneza.wight.IdentifyDialogListener {
    final RechargeFragment owner;
    final Runnable callback;

    ConfirmDialogHandler(RechargeFragment owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onConfirm(IdentifyDialog dialog) {
        dialog.dismiss();
        callback.run();
    }

    @Override
    public void onCancel(IdentifyDialog dialog) {
        dialog.dismiss();
    }
}
