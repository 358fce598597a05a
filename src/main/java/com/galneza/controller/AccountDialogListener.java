/*
 * Handles the two buttons of a queued visitor dialog. Either button clears the queue's busy flag,
 * dismisses the dialog and moves the queue on, and accept first opens the account screen.
 */
package com.galneza.controller;

import android.content.Intent;
import android.view.View;

import com.galneza.component.UserActicity;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.VisitorDialogListener;

class AccountDialogListener implements VisitorDialogListener {

    final DialogQueue queue;

    AccountDialogListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onButtonClick(VisitorDialog dialog, View view) {
        int viewId = view.getId();
        // Button ids are looked up by resource name at click time; clicks on any other view are
        // ignored and leave the dialog open.
        if (viewId == ResourceUtils.getIdentifier(queue.activity, "btn_cancel", "id")) {
            queue.busy = false;
            dialog.dismiss();
            queue.showNext();
        } else if (viewId == ResourceUtils.getIdentifier(queue.activity, "btn_accept", "id")) {
            queue.busy = false;
            dialog.dismiss();
            // setFlags replaces any flags the create intent already had, so the screen starts in a
            // new task and stays out of the recents list.
            queue.activity.startActivity(
                    UserActicity.getCreateIntent(queue.activity, "account").setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            queue.showNext();
        }
    }
}
