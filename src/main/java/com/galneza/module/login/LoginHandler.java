package com.galneza.module.login;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

    final LoginFragment2 owner;

    LoginHandler(LoginFragment2 owner) {
        super();
        this.owner = owner;
    }

    final public void handleMessage(Message message) {
        switch (message.what) {
            case 8741:
                owner.lastClickTime = 0;
                owner.clickCount = 0;
                break;
        }
    }
}
