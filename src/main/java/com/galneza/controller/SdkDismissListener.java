package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag when the dialog is dismissed, however that happens.
 */
class SdkDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue exitController;

    SdkDismissListener(DialogQueue exitController) {
        this.exitController = exitController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        exitController.busy = false;
    }
}
