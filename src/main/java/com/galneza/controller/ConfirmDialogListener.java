package com.galneza.controller;

import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.IdentifyDialogListener;

/**
 * Either button dismisses the dialog, frees the queue and moves on to the next queued dialog.
 */
class ConfirmDialogListener implements IdentifyDialogListener {

    final DialogQueue exitController;

    ConfirmDialogListener(DialogQueue exitController) {
        this.exitController = exitController;
    }

    @Override
    public void onConfirm(IdentifyDialog dialog) {
        dialog.dismiss();
        exitController.busy = false;
        // Busy must be false before showNext, or the next dialog would not be shown.
        exitController.showNext();
    }

    @Override
    public void onCancel(IdentifyDialog dialog) {
        exitController.busy = false;
        dialog.dismiss();
        exitController.showNext();
    }
}
