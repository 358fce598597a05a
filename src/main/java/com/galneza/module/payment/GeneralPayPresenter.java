/*
 * Starts a channel payment for any selected configuration, with no pay-class filter. Parameters
 * come from paymentInfo and the config's encoded data. The call is created by PaymentApiClient and
 * executed with a GeneralPayCallback, which reports back through this presenter's view. The call
 * is remembered so cancel can stop it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.view.CouponPayView;
import com.galneza.module.view.CouponSelectView;
import com.galneza.remote.PaymentApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.ParamBuilder;

import java.util.HashMap;

public class GeneralPayPresenter implements CouponPayView {
    private ApiCall request;
    CouponSelectView view;

    public GeneralPayPresenter(CouponSelectView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onCouponSelected(PayConfig config) {
        // There is no null check on view here, so view must be set when a configuration is chosen,
        // and config must be non-null.
        if (config.getChildren() != null && config.getChildren().size() > 0) {
            view.showCoupons(config.getChildren());
        }
    }

    @Override
    public void startPayment(String uid, int amount,
                             String cardNumber, String cardPassword,
                             PayConfig dao,
                             PaymentInfo paymentInfo) {
        payWithChannel(uid, amount, cardNumber, cardPassword, dao, paymentInfo);
    }

    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }

    void payWithChannel(String uid, int amount, String cardNumber,
                        String cardPassword, PayConfig dao,
                        PaymentInfo paymentInfo) {
        HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo,
                paymentInfo.getAmount(), dao.getEncodedData());
        // This overwrites any earlier request, so cancel reaches only the latest payment.
        this.request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(),
                paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.execute(new GeneralPayCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }
}
