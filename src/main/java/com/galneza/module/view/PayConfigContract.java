package com.galneza.module.view;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * 网页支付的 presenter：为支付方式取得支付页地址。
 */
public interface PayConfigContract extends BasePresenter {

    /**
     * Asks for the pay page; the view gets showInfo or showAccount, or showMessage on failure.
     */
    public void pay(PayConfig config, PaymentInfo paymentInfo);
}
