/*
 * Charges a platform-coin purchase for a CouponSelectView. Construction registers the presenter
 * with the view, and selecting a configuration lists its children. Starting a payment sends a
 * channel pay call for any configuration, answered through PlatformCoinChargeCallback. The pending
 * call is kept so cancel can stop it.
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

public class PlatformCoinChargePresenter implements CouponPayView {
    private ApiCall request;
    CouponSelectView view;

    public PlatformCoinChargePresenter(CouponSelectView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onAttach() {

    }

    public void onCouponSelected(PayConfig config) {
        // config must be non-null and view set here, since neither is checked; a missing or empty
        // child list leaves the view unchanged.
        if (config.getChildren() != null && config.getChildren().size() > 0) {
            view.showCoupons(config.getChildren());
        }
    }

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
        // Only paymentInfo and the config's encoded data feed the request; the uid, amount and
        // card arguments are not read.
        HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo,
                paymentInfo.getAmount(), dao.getEncodedData());
        this.request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(),
                paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.execute(new PlatformCoinChargeCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }
}
