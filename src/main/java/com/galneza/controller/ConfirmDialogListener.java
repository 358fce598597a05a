/*
 * A queued identify dialog ends the same way whether confirmed or cancelled: the dialog is
 * dismissed, the queue's busy flag is cleared and the next queued dialog is requested.
 */
package com.galneza.controller;

import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.IdentifyDialogListener;

class ConfirmDialogListener implements IdentifyDialogListener {

    final DialogQueue queue;

    ConfirmDialogListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onConfirm(IdentifyDialog dialog) {
        dialog.dismiss();
        queue.busy = false;
        queue.showNext();
    }

    @Override
    public void onCancel(IdentifyDialog dialog) {
        queue.busy = false;
        dialog.dismiss();
        queue.showNext();
    }
}
