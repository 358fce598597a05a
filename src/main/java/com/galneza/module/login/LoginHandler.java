/*
 * Handles the delayed messages of two fragments: the tap-counter reset for LoginFragment2 and the
 * automatic login check for LoginFragment. Each instance serves one fragment and leaves the other
 * reference null, so a message must reach the handler built for its own fragment.
 */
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
            // Clears the state of onVersionTap so the next tap starts a new count.
            case LoginFragment2.MSG_RESET_CLICKS:
                owner.lastClickTime = 0;
                owner.clickCount = 0;
                break;
            case LoginFragment.CHECK_MESSAGE_WHAT:
                // LoginFragment's automatic login: hand the result to the SDK and close, or fall
                // back to the account form when there is none.
                if (fragment.getActivity() == null) {
                    // A fragment no longer attached to an activity gets neither the result nor the
                    // dialog.
                    break;
                }
                if (fragment.loginResult != null) {
                    SjyxSDK.getInstance().send(49001, fragment.loginResult);
                    fragment.close();
                } else {
                    fragment.showLoginDialog();
                }
                break;
        }
    }
}
