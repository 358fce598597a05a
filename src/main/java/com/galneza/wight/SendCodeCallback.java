/*
 * Shows the result of the SMS code request from IdentifyDialog in its status line: the server
 * message for any reply, or the exception message on error.
 */
package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class SendCodeCallback extends ResultCallback<String> {
    final IdentifyDialog dialog;

    SendCodeCallback(IdentifyDialog identifyDialog, String encryptKey, String encryptTk) {
        super(encryptKey, encryptTk);
        this.dialog = identifyDialog;
    }

    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    public void onError(Throwable e) {
        Logger.exception(e);
        // Replaces the waiting text that requestSmsCode set.
        this.dialog.toastView.setText(e.getMessage());
    }

    public void onNext(ApiResult<String> stringApiResult) {
        Logger.info(stringApiResult.toString());
        // Both branches show the server message, so only its wording tells success from failure.
        if(stringApiResult.isSuccess()) {
            this.dialog.toastView.setText(stringApiResult.getMessage());
        } else {
            this.dialog.toastView.setText(stringApiResult.getMessage());
        }
    }
}
