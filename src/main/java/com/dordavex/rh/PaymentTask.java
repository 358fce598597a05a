/*
 * Main-thread handling of the server's order reply. A failed order shows a toast and sends "close"
 * to apiListener. A successful order with a listener hands the order JSON, payment info, role and
 * listener to an adapter: jwAdapter or sjAdapter by platform when ifOpenSelf is "1", otherwise the
 * current channel adapter. Without a listener nothing happens.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.Constants;
import com.pelmetor.pay.SjyxPaymentInfo;

class PaymentTask implements Runnable {
    final Context context;
    final PayMessage order;
    final SjyxPaymentInfo paymentInfo;
    final InitResultDispatcher dispatcher;

    PaymentTask(InitResultDispatcher dispatcher, PayMessage payResult, Context context, SjyxPaymentInfo paymentInfo) {
       this.dispatcher = dispatcher;
        order = payResult;
        this.context = context;
        this.paymentInfo = paymentInfo;
    }

    public void run() {

        // order is non-null here, since AccountController forwards only a non-null pay result.
        if (!order.isResult()) {
            Toast.makeText(context, order.getMessage(), Toast.LENGTH_SHORT).show();
            if (dispatcher.sdk.apiListener != null) {
                // The "close" string is the failure signal, the same one ToastTask sends for
                // TYPE_NOTICE.
                dispatcher.sdk.apiListener.onSuccess("close");
                return;
            }
            return;
        } else if (dispatcher.sdk.apiListener != null) {
            if ("1".equals(order.getIfOpenSelf())) {
                if (Constants.platform == "") {
                    // The context is cast to Activity, so callers must pass an Activity or the
                    // cast throws ClassCastException.
                    dispatcher.sdk.jwAdapter.pay(((Activity) this.context), order.getJsonData(), paymentInfo, dispatcher.sdk.gameRole, this.dispatcher.sdk.apiListener);
                    return;
                } else {
                    dispatcher.sdk.sjAdapter.pay(((Activity) this.context), order.getJsonData(), paymentInfo, dispatcher.sdk.gameRole, this.dispatcher.sdk.apiListener);
                    return;
                }
            } else {
                dispatcher.sdk.currentAdapter.pay(((Activity) this.context), order.getJsonData(), paymentInfo, dispatcher.sdk.gameRole, this.dispatcher.sdk.apiListener);
                return;
            }
        } else {
            return;
        }
    }
}
