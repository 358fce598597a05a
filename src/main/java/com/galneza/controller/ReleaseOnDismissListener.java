/*
 * Clears busy when the set-password dialog for TYPE_UPDATE closes, without showing the next
 * pending dialog.
 */
package com.galneza.controller;

import android.content.DialogInterface;

class ReleaseOnDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue queue;

    ReleaseOnDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.busy = false;
    }
}
