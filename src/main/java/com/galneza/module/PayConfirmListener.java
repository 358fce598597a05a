/*
 * Links the identify dialog of checkAndRun to its action: confirming dismisses the dialog and then
 * runs the action, while cancelling only dismisses it, so the action never runs.
 */
package com.galneza.module;

import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.IdentifyDialogListener;

class PayConfirmListener implements IdentifyDialogListener {

    final PayBaseFragment payFragment;
    final Runnable callback;

    PayConfirmListener(PayBaseFragment payFragment, Runnable callback) {
        this.payFragment = payFragment;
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
