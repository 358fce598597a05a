package com.galneza.module.login;

import android.os.Handler;
import android.os.Message;

import com.galneza.controller.SjyxSDK;

class LoginHandler extends Handler {

    final LoginFragment2 owner;
    final LoginFragment fragment;

    LoginHandler(LoginFragment2 owner) {
        super();
        this.owner = owner;
        this.fragment = null;
    }

    LoginHandler(LoginFragment fragment) {
        super();
        this.owner = null;
        this.fragment = fragment;
    }

    final public void handleMessage(Message message) {
        switch (message.what) {
            case 8741:
                owner.lastClickTime = 0;
                owner.clickCount = 0;
                break;
            case 999:
                // LoginFragment's automatic login: hand the result to the SDK and close, or fall
                // back to the account form when there is none.
                if (fragment.getActivity() == null) {
                    break;
                }
                if (fragment.loginCallback != null) {
                    SjyxSDK.getInstance().send(49001, fragment.loginCallback);
                    fragment.close();
                } else {
                    fragment.showLoginDialog();
                }
                break;
        }
    }
}
