/*
 * Runs a payment on the manager's current adapter with null order data and role, and reports to
 * the manager's apiListener; both are read when the task runs, not when it is built.
 */
package com.dordavex.rh;

import android.app.Activity;

import com.pelmetor.pay.SjyxPaymentInfo;

class AdapterPayTask implements Runnable {
    final Activity activity;
    final SjyxPaymentInfo paymentInfo;
    final RhManager sdk;

    AdapterPayTask(RhManager manager, Activity activity, SjyxPaymentInfo info) {
        sdk = manager;
        this.activity = activity;
        paymentInfo = info;
    }

    public void run() {
        sdk.currentAdapter.pay(activity, null, paymentInfo, null, sdk.apiListener);
    }
}
