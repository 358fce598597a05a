package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag when the IdentifyDialog is dismissed, however that happens.
 */
class IdentifyDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    IdentifyDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reset also when the dialog closes without a choice, so the queue is not held busy.
        queue.busy = false;
    }
}
