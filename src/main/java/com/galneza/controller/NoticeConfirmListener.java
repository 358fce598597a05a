/*
 * Handles the notice dialog's button. It clears the queue's busy flag before calling showNext,
 * which would otherwise do nothing. It then closes the dialog and advances to the next pending
 * dialog.
 */
package com.galneza.controller;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class NoticeConfirmListener implements WebDialogListener {
    final DialogQueue queue;

    NoticeConfirmListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDialogClick(WebDialog dialog, View view) {
        queue.busy = false;
        dialog.dismiss();
        queue.showNext();
    }
}
