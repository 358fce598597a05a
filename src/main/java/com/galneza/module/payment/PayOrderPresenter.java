package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.view.PayTypeContract;
import com.galneza.module.view.PayTypeView;
import com.galneza.remote.PaymentApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.params.ParamBuilder;

import java.util.HashMap;

/**
 * Voucher/order presenter of PayTypeView; PayOrderCallback shows the vouchers with their detail.
 */
public class PayOrderPresenter implements PayTypeContract {

    private ApiCall request;

    PayTypeView view;

    public PayOrderPresenter(PayTypeView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public void queryVouchers(Context context, PaymentInfo paymentInfo) {
        HashMap params = ParamBuilder.udidUidParams(context, paymentInfo.getAppId(), paymentInfo.getUid(), AppConfig.agent);
        request = PaymentApiClient.getInstance().createUserInfoCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new PayOrderCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }
}
