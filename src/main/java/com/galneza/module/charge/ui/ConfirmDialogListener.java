/*
 * Handles the pay-done confirmation dialog for RechargeFragment: confirming dismisses it and
 * finishes the hosting activity through closeSelf, while cancelling only dismisses it and leaves
 * the page open.
 */
package com.galneza.module.charge.ui;

import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.ConfirmDialogCallback;

class ConfirmDialogListener implements ConfirmDialogCallback {

    private final RechargeFragment fragment;

    ConfirmDialogListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        fragment.closeSelf();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
