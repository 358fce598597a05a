/*
 * Clears busy when the gift-code position dialog closes; the next pending dialog appears only on a
 * later enqueue or showNext call.
 */
package com.galneza.controller;

import android.content.DialogInterface;

class PositionDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue queue;

    PositionDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.busy = false;
    }
}
