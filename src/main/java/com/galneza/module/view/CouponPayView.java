package com.galneza.module.view;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 选择电子卷支付视图
 * 
 */
public interface CouponPayView extends BasePresenter {

    /**
     * Starts payment using the chosen item and the payment info.
     */
    public void startPayment(String url, int payType, String uid, String sdkVersion, PayConfig payItem, PaymentInfo paymentInfo);

    /**
     * Called when the user picks a coupon.
     */
    public void onCouponSelected(PayConfig coupon);
}
