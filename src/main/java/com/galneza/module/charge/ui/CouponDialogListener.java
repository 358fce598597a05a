/*
 * Applies the coupon picked in CouponDialogFragment to the recharge fragment, which updates the
 * discount and the payable amount, then dismisses the dialog.
 */
package com.galneza.module.charge.ui;

import com.galneza.remote.bean.Coupon;

class CouponDialogListener implements CouponDialogCallback {

    private final RechargeFragment fragment;

    CouponDialogListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponChosen(CouponDialogFragment dialog, Coupon coupon) {
        fragment.applyCoupon(coupon);
        dialog.dismiss();
    }
}
