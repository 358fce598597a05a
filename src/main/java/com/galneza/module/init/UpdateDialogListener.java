/*
 * Closes the helper's stored dialog on any click; that is the most recently shown one, which may
 * differ from the dialog passed in.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class UpdateDialogListener implements WebDialogListener {

    final UpdateDialogHelper helper;

    UpdateDialogListener(UpdateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDialogClick(WebDialog dialog, View view) {
        helper.dialog.dismiss();
    }
}
