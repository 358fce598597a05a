package com.galneza.module.user.fragment;

import com.galneza.module.charge.ui.CouponDialogCallback;
import com.galneza.module.charge.ui.CouponDialogFragment;
import com.galneza.remote.bean.Coupon;

/**
 * The user centre only shows the player's coupons (with or without an amount): a pick closes
 * the dialog.
 */
class CouponListener implements CouponDialogCallback {
    final SjJavaScriptInterface jsInterface;

    CouponListener(SjJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onCouponChosen(CouponDialogFragment dialog, Coupon coupon) {
        // Choosing a coupon only dismisses the dialog; the coupon is not applied and jsInterface
        // is not used.
        dialog.dismiss();
    }
}
