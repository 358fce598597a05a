package com.dordavex.rh;

import android.content.Context;

import com.pelmetor.pay.SjyxPaymentInfo;

/**
 * Enqueues whichever order call is current when this task runs, which may be newer than the one
 * present at scheduling.
 */
class OrderTask implements Runnable {
    final Context context;
    final SjyxPaymentInfo paymentInfo;
    final RhApiClient owner;

    OrderTask(RhApiClient owner, Context context, SjyxPaymentInfo paymentInfo) {
        this.owner = owner;
        this.context = context;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void run() {
        owner.currentCall.enqueue(new OrderCallback(this, ApiHostManager.getInstance().getUrl("/channel/App/order", true)));
    }
}
