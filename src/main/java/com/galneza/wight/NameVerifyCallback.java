/*
 * Handles the ID validation reply for the real-name form of IdentifyDialog: success clears
 * AppConfig.validateConfig.logOn.isForce and confirms through the dialog's listener, and failure
 * shows the server message as a Toast.
 */
package com.galneza.wight;

import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ForceDao;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;

class NameVerifyCallback extends ResultCallback<ForceDao> {
    final IdentifyDialog dialog;

    NameVerifyCallback(IdentifyDialog dialog, String encryptKey, String encryptTk) {
        super(encryptKey, encryptTk);
        this.dialog = dialog;
    }

    public void onCompleted() {
        Logger.debug("oniCompleted");
        PVStatistics.getInstance(this.dialog.getContext()).push("dialog_name_verified");
    }

    /**
     * Errors are only logged, so the dialog shows no message for them.
     */
    public void onError(Throwable e) {
        Logger.exception(e);
    }

    public void onNext(ApiResult<ForceDao> forceDaoApiResult) {
        Logger.error(forceDaoApiResult.toString());
        if(forceDaoApiResult.isSuccess()) {
            // Cleared before onConfirm so the listener already sees the updated flag.
            AppConfig.validateConfig.logOn.isForce = false;
            this.dialog.listener.onConfirm(this.dialog);
        } else {
            Toast.makeText(this.dialog.getContext(), forceDaoApiResult.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
