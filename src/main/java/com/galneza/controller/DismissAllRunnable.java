/*
 * Runs on the queue's handler and closes whichever of the queue's stored rule, position, privacy
 * and update dialogs is showing. Each one is checked for null first, because a dialog that was
 * never created leaves its field unset.
 */
package com.galneza.controller;

class DismissAllRunnable implements Runnable {
    final DialogQueue queue;

    DismissAllRunnable(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        if (queue.ruleDialog != null && queue.ruleDialog.isShowing()) {
            queue.ruleDialog.dismiss();
        }

        if (queue.positionDialog != null && queue.positionDialog.isShowing()) {
            queue.positionDialog.dismiss();
        }

        if (queue.privacyDialog != null && queue.privacyDialog.isShowing()) {
            queue.privacyDialog.dismiss();
        }

        if (queue.updateDialog != null && queue.updateDialog.isShowing()) {
            queue.updateDialog.dismiss();
        }
    }
}
