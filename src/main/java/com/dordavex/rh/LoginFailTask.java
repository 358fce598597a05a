/*
 * Reports a failed login as a LoginMessageInfo whose result is "fail", delivered through
 * onSuccess, so the outcome travels in the result field. Nothing is sent when the listener is
 * null.
 */
package com.dordavex.rh;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;

class LoginFailTask implements Runnable {
    final ApiListenerInfo listener;
    final String message;
    final RhManager sdk;

    LoginFailTask(RhManager parent, String message, ApiListenerInfo callback) {
        sdk = parent;
        this.message = message;
        listener = callback;
    }

    public void run() {
        LoginMessageInfo info = new LoginMessageInfo();
        info.setMessage(message);
        info.setResult("fail");
        if (listener != null) {
            listener.onSuccess(info);
        }
    }
}
