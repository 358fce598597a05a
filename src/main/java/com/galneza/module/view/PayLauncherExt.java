/*
 * Presenter contract shaped like PayLauncher, which it does not extend. launchPay and launchUrlPay
 * match it, launchCouponPay drops the Context, and launchWithInfo and launchWithCode start from a
 * PaymentInfo alone or with an extra code.
 */
package com.galneza.module.view;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 支付发射器
 */
public interface PayLauncherExt extends BasePresenter {

    public void launchPay(final Context context, final PaymentInfo paymentInfo);

    public void launchUrlPay(Context context, String url, String title, PaymentInfo paymentInfo);


	void launchWithInfo(PaymentInfo paymentInfo);

	void launchWithCode(PaymentInfo paymentInfo, String code);


    public void launchCouponPay(PayConfig payItem, PaymentInfo paymentInfo);
}
