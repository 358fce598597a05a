/*
 * Dispatches SDK events posted as messages to the looper it is built with, so listener calls and
 * dialog work run on that looper's thread. The message code picks the target: login results go to
 * the static login listener, logout goes to the static user listener and the dialog queue,
 * failures return to the SDK's login result handling, and notice codes go to the dialog queue for
 * the current activity. Unknown codes are ignored. The outer catch prints any exception, so none
 * is thrown out of the handler.
 */
package com.galneza.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.Notice;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class SdkMessageHandler extends Handler {

    final SjyxSDK sdk;

    SdkMessageHandler(SjyxSDK sdk, Looper looper) {
        // The looper fixes the thread on which every message is handled.
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Codes 1 and 2 both pass msg.obj to the login listener's onSuccess; code 2 also
                // catches listener exceptions and prints them.
                case SjyxSDK.MSG_LOGIN_SUCCESS:
                    // The listener is read from a static field at handling time, so a listener set
                    // after the message was posted still receives it.
                    if (SjyxSDK.loginListener != null) {
                        SjyxSDK.loginListener.onSuccess(msg.obj);
                    } else {
                        Logger.debug("listener is null");
                    }
                    break;
                case SjyxSDK.MSG_PAYMENT_CLOSED:
                    try {
                        if (SjyxSDK.loginListener != null) {
                            SjyxSDK.loginListener.onSuccess(msg.obj);
                        } else {
                            Logger.debug("listener is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Logout tells the user listener, then clears every queued dialog; a failure of
                // the listener is printed and the dialogs are still cleared.
                case SjyxSDK.MSG_LOGOUT:
                    try {
                        if (SjyxSDK.userListener != null) {
                            SjyxSDK.userListener.onLogout(msg.obj);
                        } else {
                            Logger.debug("listener is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dialogs are cleared only when the queue exists; a null queue skips this step
                    // without error.
                    if (sdk.dialogQueue != null) {
                        sdk.dialogQueue.dismissAll();
                    }
                    break;
                // Failure messages are routed into the SDK's own login result handling rather than
                // to a listener.
                case SjyxSDK.FAIL_CODE:
                    // Other payload types are dropped silently; the result's generic type is not
                    // checked at runtime, so the cast assumes login data.
                    if (msg.obj instanceof ApiResult) {
                        sdk.onLoginResult((ApiResult<LoginDao>) msg.obj);
                    }
                    break;
                // Codes 491001 to 491005 queue dialogs of kinds 2, 1, 3, 4 and 5 for the current
                // user's name. Only 491001 checks that the payload is a Notice. A missing current
                // user throws here and is caught by the outer handler.
                case SjyxSDK.MSG_NOTICE:
                    if (msg.obj instanceof Notice) {
                        // The dialog is tied to the SDK's current activity as read at handling
                        // time.
                        sdk.dialogQueue.enqueue(
                                sdk.currentActivity,
                                UserManager.getInstance()
                                        .getCurrentUser()
                                        .getUserName(),
                                DialogQueue.TYPE_NOTICE, msg.obj);
                    }
                    break;
                case SjyxSDK.MSG_USER_HINT:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            DialogQueue.TYPE_TEXT, msg.obj);
                    break;
                case SjyxSDK.MSG_POSITION:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            DialogQueue.TYPE_POSITION, msg.obj);
                    break;
                case SjyxSDK.MSG_SET_PASSWORD:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            DialogQueue.TYPE_PRIVACY, msg.obj);
                    break;
                case SjyxSDK.MSG_PWD_WINDOW:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            DialogQueue.TYPE_UPDATE, msg.obj);
                    break;
            }
        } catch (Exception e) {
            // A null dialog queue in the notice cases also ends here, and the message is dropped.
            e.printStackTrace();
        }
    }
}
