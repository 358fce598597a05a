/*
 * Presenter contract for starting a payment directly from a PaymentInfo, through a URL page with a
 * title, or with a chosen PayConfig item. Each call takes the Context to start from.
 */
package com.galneza.module.view;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 支付发射器
 */
public interface PayLauncher extends BasePresenter {

    public void launchPay(Context context, PaymentInfo paymentInfo);

    public void launchUrlPay(Context context, String url, String title, PaymentInfo paymentInfo);

    public void launchCouponPay(Context context, PayConfig payItem, PaymentInfo paymentInfo);
}
