package com.galneza.module.view;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 收银台（充值页）的 presenter：支付方式、代金券、平台币余额和下单。
 */
public interface PaymentContract extends BasePresenter {

    /**
     * Loads the user's vouchers; the view gets showCoupon and showDetail.
     */
    public void queryUserInfo(Context context, PaymentInfo paymentInfo);

    /**
     * Loads the pay methods for this order; the view gets showPayTypes.
     */
    public void createOrder(Context context, String orderNo, String orderId, PaymentInfo paymentInfo);

    /**
     * Pays the whole order with the chosen voucher.
     */
    public void queryBalance(PaymentInfo paymentInfo);

    /**
     * Loads the platform-coin balance; the view gets showChannel.
     */
    public void queryPlatformCoin(PaymentInfo paymentInfo, String category);

    /**
     * Creates the order with the chosen pay method.
     */
    public void pay(PayConfig config, PaymentInfo paymentInfo);
}
