/*
 * Closes the coupon explanation WebDialog that CouponDialogFragment opens, whenever the dialog's
 * click callback fires.
 */
package com.galneza.module.charge.ui;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class CouponDetailListener implements WebDialogListener {

    final CouponDialogFragment fragment;

    CouponDetailListener(CouponDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(WebDialog dialog, View view) {
        dialog.dismiss();
    }
}
