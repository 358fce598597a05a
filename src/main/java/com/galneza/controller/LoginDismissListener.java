package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag when the login dialog is dismissed.
 */
class LoginDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue exitController;

    LoginDismissListener(DialogQueue exitController) {
        this.exitController = exitController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        exitController.busy = false;
    }
}
