/*
 * Presenter contract with a single callback that receives a pay result as a PayConfig item and its
 * PaymentInfo.
 */
package com.galneza.module.view;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

/**
 * SDK返回结果 视图
 * 
 */

public interface PayResultView extends BasePresenter {

    public void onPayResult(PayConfig payItem, PaymentInfo paymentInfo);
}
