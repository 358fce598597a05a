/*
 * Clears busy when the notice dialog closes but does not advance the queue; clearing it again
 * after the confirm listener has no further effect.
 */
package com.galneza.controller;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue queue;

    NoticeDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.busy = false;
    }
}
