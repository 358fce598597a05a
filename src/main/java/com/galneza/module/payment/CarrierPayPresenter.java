/*
 * Drives payment for a coupon-list screen. The presenter registers itself with the view when
 * constructed and shows the child options of a selected configuration. For three fixed pay-class
 * codes it builds channel payment parameters, creates a pay call and runs it with a
 * CarrierPayCallback. The latest call is kept in request so cancel can stop it, and each new
 * payment overwrites it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.view.CouponListView;
import com.galneza.module.view.CouponPaymentView;
import com.galneza.remote.PaymentApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.ParamBuilder;

import java.util.HashMap;

public class CarrierPayPresenter implements CouponPaymentView {
    private ApiCall request;
    CouponListView view;

    public CarrierPayPresenter(CouponListView view) {
        this.view = view;
        // The constructor requires a non-null view, since it is dereferenced at once.
        this.view.setPresenter(this);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onCouponSelected(PayConfig config) {
        if (config.getChildren() != null && config.getChildren().size() > 0) {
            if (view != null) {
                view.showCoupons(config.getChildren());
            }
        }
    }

    @Override
    public void startPayment(String uid, int amount,
        String cardNumber, String cardPassword,
        PayConfig dao, PaymentInfo paymentInfo) {
        payWithChannel(uid, amount, cardNumber, cardPassword, dao, paymentInfo);
    }

    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }

    void payWithChannel(String uid, int amount, String cardNumber,
        String cardPassword, PayConfig dao,
        PaymentInfo paymentInfo) {
        // The uid, amount and card arguments are not read. Uid, app id, key and amount all come
        // from paymentInfo instead.
        String code = dao.getPayClass();
        // only the listed product codes are paid through this call
        if (code.equals("CMJFK00010001") || code.equals("LTJFK00020000")
            || code.equals("DXJFK00010001")
            ) {
            HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo, paymentInfo.getAmount(), dao.getEncodedData());
            this.request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
            request.execute(new CarrierPayCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
        }
    }
}
