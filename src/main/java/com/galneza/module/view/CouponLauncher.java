/*
 * Presenter contract with two ways to start a payment: from raw app, key, amount, product and user
 * fields, or from a PaymentInfo plus a chosen PayConfig.
 */
package com.galneza.module.view;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 支付发射器
 */
public interface CouponLauncher extends BasePresenter {

    public void launchPay(Context context, int appId, String appKey, String amount, String productId, String productDesc, String uid);

    public void launchCouponPay(Context context, PaymentInfo paymentInfo, PayConfig couponInfo);
}
