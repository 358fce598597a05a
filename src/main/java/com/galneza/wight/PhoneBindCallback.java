/*
 * Handles the phone-binding reply for IdentifyDialog: success sets AppConfig.bundMobile and
 * confirms through the dialog's listener, and failure writes the server message into the dialog's
 * status line.
 */
package com.galneza.wight;

import com.galneza.config.AppConfig;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;

class PhoneBindCallback extends ResultCallback<String> {
    final IdentifyDialog dialog;

    PhoneBindCallback(IdentifyDialog identifyDialog, String encryptKey, String encryptTk) {
        super(encryptKey, encryptTk);
        this.dialog = identifyDialog;
    }

    public void onCompleted() {
        Logger.debug("oniCompleted");
        PVStatistics.getInstance(this.dialog.getContext()).push("dialog_phone_binding");
    }

    /**
     * Errors are only logged; the status line keeps its previous text.
     */
    public void onError(Throwable e) {
        Logger.error("onError");
        Logger.exception(e);
    }

    public void onNext(ApiResult<String> stringApiResult) {
        Logger.error("onNext");
        if(stringApiResult.isSuccess()) {
            Logger.error("onNext result true");
            // Set before onConfirm so the listener already sees the phone as bound.
            AppConfig.bundMobile = true;
            this.dialog.listener.onConfirm(this.dialog);
        } else {
            Logger.error("onNext result false");
            this.dialog.toastView.setText(stringApiResult.getMessage());
        }

    }
}
