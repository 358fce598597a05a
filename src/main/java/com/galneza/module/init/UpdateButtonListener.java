/*
 * Closes the notice web dialog and, when asked, ends the update check with "success". Both shown
 * callers of showMessage pass true, so the check is then always finished.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class UpdateButtonListener implements WebDialogListener {

    final UpdateChecker checker;
    final boolean showCallback;

    UpdateButtonListener(UpdateChecker checker, boolean showCallback) {
        this.checker = checker;
        this.showCallback = showCallback;
    }

    @Override
    public void onDialogClick(WebDialog dialog, View view) {
        dialog.dismiss();
        if (showCallback) {
            checker.resultCallback.onFinish("success");
        }
    }
}
