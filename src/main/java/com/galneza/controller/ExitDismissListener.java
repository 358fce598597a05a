package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag whenever the exit dialog is dismissed, by any path.
 */
class ExitDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue exitController;

    ExitDismissListener(DialogQueue exitController) {
        this.exitController = exitController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        exitController.busy = false;
    }
}
