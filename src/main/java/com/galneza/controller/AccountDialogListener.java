package com.galneza.controller;

import android.content.Intent;
import android.view.View;

import com.galneza.component.UserActicity;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.VisitorDialogListener;

/**
 * Handles the two buttons of a VisitorDialog shown by the DialogQueue; any other view id is
 * ignored and leaves the queue busy.
 */
class AccountDialogListener implements VisitorDialogListener {

    final DialogQueue exitController;

    AccountDialogListener(DialogQueue exitController) {
        this.exitController = exitController;
    }

    @Override
    public void onButtonClick(VisitorDialog dialog, View view) {
        int viewId = view.getId();
        if (viewId == ResourceUtils.getIdentifier(exitController.activity, "btn_cancel", "id")) {
            // Busy is cleared before showNext so the queue will actually show its next dialog.
            exitController.busy = false;
            dialog.dismiss();
            exitController.showNext();
        } else if (viewId == ResourceUtils.getIdentifier(exitController.activity, "btn_accept", "id")) {
            exitController.busy = false;
            dialog.dismiss();
            // NEW_TASK lets the start go through even if the activity context is not the top
            // activity; EXCLUDE_FROM_RECENTS keeps this screen out of the recents list.
            exitController.activity.startActivity(
                    UserActicity.getCreateIntent(exitController.activity, "account").setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            exitController.showNext();
        }
    }
}
