package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag when the ChoiceDialog is dismissed.
 */
class ChoiceDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    ChoiceDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whatever closed the dialog.
        queue.busy = false;
    }
}
