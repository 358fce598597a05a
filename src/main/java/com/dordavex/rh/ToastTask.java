/*
 * Main-thread task that shows a toast and then routes a failure by message type. TYPE_MESSAGE goes
 * to initListener.fail, TYPE_DIALOG to notifyLoginResult with the message, and TYPE_NOTICE to
 * apiListener.onSuccess("close"); unknown codes only toast.
 */
package com.dordavex.rh;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
    final Context context;
    final int code;
    final String message;
    final InitResultDispatcher dispatcher;

    ToastTask(InitResultDispatcher parent, Context context, String msg, int code) {
        dispatcher = parent;
        this.context = context;
        message = msg;
        this.code = code;
    }

    public void run() {
        // The code is appended to the text, so message "timeout" with code 2 shows "timeout2".
        Toast.makeText(context, message + "" + code, Toast.LENGTH_SHORT).show();
        switch (code) {
            case ResultCode.TYPE_MESSAGE:
                if (dispatcher.sdk.initListener != null) {
                    dispatcher.sdk.initListener.fail("fail");
                    return;
                }
                return;
            case ResultCode.TYPE_DIALOG:
                if (dispatcher.sdk.apiListener != null) {
                    dispatcher.sdk.notifyLoginResult(message, dispatcher.sdk.apiListener);
                    return;
                }
                return;
            case ResultCode.TYPE_NOTICE:
                if (dispatcher.sdk.apiListener != null) {
                    dispatcher.sdk.apiListener.onSuccess("close");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
