/*
 * Handles the update dialog's two buttons. Update opens the link, printing any failure, and
 * reports false without dismissing the dialog. Next dismisses the dialog and reports true, so the
 * notice step follows.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.utils.CommonUtils;

class UpdateLinkListener implements com.galneza.wight.UpdateDialogListener {

    final UpdateChecker checker;
    final String url;
    final UpdateResultCallback callback;

    UpdateLinkListener(UpdateChecker checker, String url, UpdateResultCallback callback) {
        this.checker = checker;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onUpdateClick(View view) {
        try {
            CommonUtils.openUrl(checker.context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        callback.onResult(false);
    }

    @Override
    public void onNextClick(View view) {
        checker.noticeDialog.dismiss();
        callback.onResult(true);
    }
}
