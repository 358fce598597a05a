package com.dordavex.rh;

import android.app.Activity;

import com.pelmetor.pay.SjyxPaymentInfo;

class PayTask2 implements Runnable {
    final Activity activity;
    final SjyxPaymentInfo paymentInfo;
    final RhManager sdk;

    PayTask2(RhManager manager, Activity activity, SjyxPaymentInfo info) {
        sdk = manager;
        this.activity = activity;
        paymentInfo = info;
    }

    public void run() {
        sdk.currentAdapter.pay(activity, null, paymentInfo, null, sdk.apiListener);
    }
}
