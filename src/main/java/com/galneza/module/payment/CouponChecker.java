package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.Coupon;

/**
 * Tells whether a voucher can be used for a payment: the payment reaches the voucher's minimum
 * amount and now lies in its validity period (Unix seconds; 0 means no bound).
 */
public class CouponChecker {

    public static boolean isApplicable(Coupon coupon, PaymentInfo paymentInfo) {
        // A null coupon or payment is never applicable. The amount compares inclusively, so a
        // payment equal to the minimum qualifies.
        return coupon != null && paymentInfo != null && !notStarted(coupon) && !expired(coupon)
                && paymentInfo.getAmount() >= coupon.getMinAmount();
    }

    /**
     * The text of the voucher card's button: why it cannot be used, or that it can.
     */
    public static String getStatusText(Coupon coupon, PaymentInfo paymentInfo) {
        // Order sets priority: not started wins over expired, then usable, else the minimum-amount
        // hint. coupon must be non-null here, and a null paymentInfo falls through to the hint.
        if (notStarted(coupon)) {
            return "未生效";
        } else if (expired(coupon)) {
            return "已过期";
        } else if (isApplicable(coupon, paymentInfo)) {
            return "立即使用";
        }
        return "满" + coupon.getMinAmount() + "元可用";
    }

    private static boolean notStarted(Coupon coupon) {
        // Millis are cut to whole seconds, e.g. 5999 ms counts as second 5. Both comparisons are
        // strict, so the start and end seconds themselves count as valid.
        return coupon.getStartTime() > 0 && System.currentTimeMillis() / 1000 < coupon.getStartTime();
    }

    private static boolean expired(Coupon coupon) {
        return coupon.getEndTime() > 0 && System.currentTimeMillis() / 1000 > coupon.getEndTime();
    }
}
