/*
 * Receives the coupon picked in the coupon dialog, applies it to the payment panel, and then
 * dismisses the dialog.
 */
package com.galneza.module.charge.ui;

import com.galneza.remote.bean.Coupon;

class ChannelSelectHandler implements CouponDialogCallback {
    final PayChannelController controller;

    ChannelSelectHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onCouponChosen(CouponDialogFragment dialog, Coupon coupon) {
        controller.panel.applyCoupon(coupon);
        dialog.dismiss();
    }
}
