/*
 * Sink for the results of server calls, fed by AccountController and implemented by
 * InitResultDispatcher; what is the result code or ResultCode message type.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.UserMessage;
import com.pelmetor.pay.SjyxPaymentInfo;

interface ResultCallback {

    void showInitResult(Context context, int what, InitMessage initInfo);

    void showLoginResult(Context context, int what, UserMessage userInfo);

    void showPayResult(Context context, int what, SjyxPaymentInfo paymentInfo, PayMessage payInfo);

    void showMessage(Context context, @ResultCode int what, String message);
}
