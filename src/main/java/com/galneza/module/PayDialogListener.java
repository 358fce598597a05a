/*
 * Handles the payment page's confirm dialog: confirming dismisses it and closes the page, while
 * cancelling only dismisses it and leaves the page open.
 */
package com.galneza.module;

import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.ConfirmDialogCallback;

class PayDialogListener implements ConfirmDialogCallback {

    final PayBaseFragment payFragment;

    PayDialogListener(PayBaseFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        // 表示确认完成了充值.
        payFragment.close();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
