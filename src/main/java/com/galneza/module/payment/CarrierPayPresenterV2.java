/*
 * Follows the same flow as CarrierPayPresenter but answers through CarrierPayCallbackV2.
 * Construction binds the presenter to its CouponListView, and choosing a configuration lists its
 * children if there are any. Starting a payment sends a pay call only when the pay class is one of
 * three listed codes. The pending ApiCall is stored so cancel can abort it; any other code sends
 * nothing and leaves the previous request in place.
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

public class CarrierPayPresenterV2 implements CouponPaymentView {
    private ApiCall request;
    CouponListView view;

    public CarrierPayPresenterV2(CouponListView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onAttach() {

    }

    public void onCouponSelected(PayConfig config) {
        // Nothing happens for a null or empty child list, so the view keeps whatever it last
        // showed.
        if (config.getChildren() != null && config.getChildren().size() > 0) {
            if (view != null) {
                view.showCoupons(config.getChildren());
            }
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
        String code = dao.getPayClass();
        // only the listed product codes are paid through this call
        if (code.equals("CMJFK00010001") || code.equals("LTJFK00020000")
                || code.equals("DXJFK00010001")
                ) {
            // The amount sent comes from paymentInfo, not the int amount argument, and no coupon
            // deduction is applied.
            HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo, paymentInfo.getAmount(), dao.getEncodedData());
            this.request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
            request.execute(new CarrierPayCallbackV2(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
        }
    }
}
