package com.dordavex.rh;

import android.content.Context;

import com.pelmetor.pay.SjyxPaymentInfo;

import okhttp3.Call;

/**
 * Enqueues the order call it was scheduled with, so each order is sent once and its answer goes to
 * its own payment info.
 */
class OrderTask implements Runnable {
    final Context context;
    final SjyxPaymentInfo paymentInfo;
    final RhApiClient owner;
    final Call call;

    OrderTask(RhApiClient owner, Call call, Context context, SjyxPaymentInfo paymentInfo) {
        this.owner = owner;
        this.call = call;
        this.context = context;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void run() {
        call.enqueue(new OrderCallback(this, ApiHostManager.getInstance().getUrl("/channel/App/order", true)));
    }
}
