/*
 * Connects the password request's result to a SetPasswordDialog, holding the user and new password
 * that the dialog sent so handleResult can store them on success. Errors show a fixed try-later
 * message instead of the exception text, and completion is only logged.
 */
package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.user.UserInfo;
import com.galneza.utils.Logger;

class SetPasswordSubscriber extends ResultCallback<String> {

    private final SetPasswordDialog dialog;
    private final UserInfo user;
    private final String newPassword;

    SetPasswordSubscriber(SetPasswordDialog dialog, String appKey,
                          String encryptToken, UserInfo user, String newPassword) {
        super(appKey, encryptToken);
        this.dialog = dialog;
        this.user = user;
        this.newPassword = newPassword;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);

        dialog.showMessage("服务出现问题，稍后再试");
    }

    @Override
    public void onNext(ApiResult<String> result) {
        dialog.handleResult(user, newPassword, result);
    }
}
