/*
 * Delivers a filled LoginMessageInfo to the manager's apiListener, read when the task runs; when
 * no listener is registered it only logs.
 */
package com.dordavex.rh;

import com.dordavex.rh.utils.ExceptionReporter;
import com.galneza.common.LoginMessageInfo;

class LoginSuccessTask implements Runnable {
    final InitResultDispatcher dispatcher;
    final LoginMessageInfo loginInfo;

    LoginSuccessTask(InitResultDispatcher parent, LoginMessageInfo info) {
        dispatcher = parent;
        loginInfo = info;
    }

    public void run() {
        if (dispatcher.sdk.apiListener != null) {
            dispatcher.sdk.apiListener.onSuccess(loginInfo);
        } else {
            ExceptionReporter.debug("登录监听类为空");
        }
    }
}
