package com.galneza.controller;

import android.content.DialogInterface;

/**
 * Clears the queue's busy flag whenever the visitor dialog is dismissed, by any path.
 */
class VisitorDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    VisitorDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the flag is cleared; nothing else is started from here.
        queue.busy = false;
    }
}
