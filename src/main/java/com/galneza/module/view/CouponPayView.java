/*
 * Extends BasePresenter and starts a payment from user, amount, card number and password plus the
 * chosen item and payment info; it also takes the coupon the user picks.
 */
package com.galneza.module.view;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 选择电子卷支付视图
 * 
 */
public interface CouponPayView extends BasePresenter {

    public void startPayment(String uid, int amount, String cardNumber, String cardPassword, PayConfig payItem, PaymentInfo paymentInfo);

    public void onCouponSelected(PayConfig coupon);
}
