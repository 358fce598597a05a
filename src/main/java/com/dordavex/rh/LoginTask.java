/*
 * Starts the adapter login. When ifOpenSelf from the last init is "1", the adapter reports
 * straight to the game's listener; otherwise the result goes through a LoginResultListener
 * wrapping this task, which is also the case before init, when ifOpenSelf is null.
 */
package com.dordavex.rh;

import android.app.Activity;

import com.galneza.common.ApiListenerInfo;
import com.pelmetor.user.LoginInfo;

class LoginTask implements Runnable {
    final Activity activity;
    final ApiListenerInfo listener;
    final LoginInfo loginInfo;
    final RhManager sdk;

    LoginTask(RhManager manager, Activity activity, ApiListenerInfo apiListener, LoginInfo info) {
        sdk = manager;
        this.activity = activity;
        listener = apiListener;
        loginInfo = info;
    }

    public void run() {
        if ("1".equals(sdk.channelCore.getIfOpenSelf())) {
            sdk.currentAdapter.login(activity, listener);
        } else {
            sdk.currentAdapter.login(activity, new LoginResultListener(this));
        }
    }
}
