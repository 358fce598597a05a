/*
 * Runs an Alipay SDK payV2 call for a pay string and posts the result map to
 * DefaultPaymentFragment's handler as message 1.
 */
package com.galneza.module.charge.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class PayTaskRunnable implements Runnable {

    final DefaultPaymentFragment fragment;
    final String payUrl;

    PayTaskRunnable(final DefaultPaymentFragment fragment, String payUrl) {
        this.fragment = fragment;
        this.payUrl = payUrl;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(fragment.getActivity());
        // payV2 returns only once the payment finishes; the map is then passed to
        // PayResultHandler, which reads the status and info from it.
        Map<String, String> result = alipay.payV2(payUrl, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        DefaultPaymentFragment.getHandler(fragment).sendMessage(msg);
    }
}
