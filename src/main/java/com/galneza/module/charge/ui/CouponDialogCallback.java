package com.galneza.module.charge.ui;

import com.galneza.remote.bean.Coupon;

/**
 * Told which voucher the player chose in the coupon dialog; null means none.
 */
public interface CouponDialogCallback {
    /**
     * coupon is null both when none is chosen and when the tapped voucher cannot be used.
     */
    void onCouponChosen(CouponDialogFragment dialog, Coupon coupon);
}
