/*
 * Receives the payment result that PayTaskRunnable posts as message 1 and turns it into a success
 * or failure notice on DefaultPaymentFragment.
 */
package com.galneza.module.charge.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.utils.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {

    final DefaultPaymentFragment fragment;

    PayResultHandler(DefaultPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 支付结果回调
     */
    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled, matching the value PayTaskRunnable sets; other messages are
        // ignored. msg.obj must be the Map that payV2 returned.
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getMemo();
                String resultStatus = payResult.getResultStatus();
                String resultInfo = payResult.getResultInfo();
                // Only status "9000" counts as success. Any other status, including null, reports
                // failure with the status and info in the message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    DefaultPaymentFragment.notifyPaySuccess(fragment);

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    DefaultPaymentFragment.notifyPayFailed(fragment,
                            String.format("支付失败:%s 信息:%s..", resultStatus, resultInfo));
                }
                break;
            }
        }
    }

}
