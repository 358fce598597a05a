package com.galneza.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.Notice;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

/**
 * Runs on the given looper and routes SDK messages by msg.what; unknown codes are ignored, and any
 * exception is printed rather than rethrown.
 */
class SdkMessageHandler extends Handler {

    final SjyxSDK sdk;

    SdkMessageHandler(SjyxSDK sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Codes 1 and 2 both report login success with msg.obj; code 2 also catches
                // listener exceptions and prints them.
                case 1:
                    if (SjyxSDK.loginListener != null) {
                        SjyxSDK.loginListener.onSuccess(msg.obj);
                    } else {
                        Logger.debug("listener is null");
                    }
                    break;
                case 2:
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
                case 3:
                    try {
                        if (SjyxSDK.userListener != null) {
                            SjyxSDK.userListener.onLogout(msg.obj);
                        } else {
                            Logger.debug("listener is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (sdk.dialogQueue != null) {
                        sdk.dialogQueue.dismissAll();
                    }
                    break;
                // Only an ApiResult payload is passed on; any other object is dropped.
                case 49001:
                    if (msg.obj instanceof ApiResult) {
                        ApiResult<?> apiResult = (ApiResult<?>) msg.obj;
                        sdk.onLoginResult((ApiResult<LoginDao>) apiResult);
                    }
                    break;
                // Codes 491001 to 491005 queue dialogs of kinds 2, 1, 3, 4 and 5 for the current
                // user's name. Only 491001 checks that the payload is a Notice. A missing current
                // user throws here and is caught by the outer handler.
                case 491001:
                    if (msg.obj instanceof Notice) {
                        sdk.dialogQueue.enqueue(
                                sdk.currentActivity,
                                UserManager.getInstance()
                                        .getCurrentUser()
                                        .getUserName(),
                                2, msg.obj);
                    }
                    break;
                case 491002:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            1, msg.obj);
                    break;
                case 491003:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            3, msg.obj);
                    break;
                case 491004:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            4, msg.obj);
                    break;
                case 491005:
                    sdk.dialogQueue.enqueue(
                            sdk.currentActivity,
                            UserManager.getInstance()
                                    .getCurrentUser()
                                    .getUserName(),
                            5, msg.obj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
