/*
 * Handles a string API result for a ChoiceDialog, passing the app key and encrypted token on to
 * ResultCallback. Result messages, and a fixed network error text on failure, are shown through
 * the dialog's showMessage.
 */
package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class SaveUserSubscriber extends ResultCallback<String> {
    final ChoiceDialog dialog;
    final String username;
    final int type;
    final String phone;
    final String password;
    final UserInfo userInfo;

    SaveUserSubscriber(ChoiceDialog choiceDialog, String appKey, String encryptToken, String username, int type, String phone, String password, UserInfo userInfo) {
        super(appKey, encryptToken);
        dialog = choiceDialog;
        this.username = username;
        this.type = type;
        this.phone = phone;
        this.password = password;
        this.userInfo = userInfo;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable th) {
        Logger.error(th);
        dialog.showMessage("网络错误！请重试");
    }

    @Override
    public void onNext(ApiResult<String> result) {
        Logger.debug(result.toString());
        if (result != null) {
            dialog.showMessage(result.getMessage());
        }
        // On success the login name saved is the phone number when type is 2 and the username
        // otherwise, stored with the password and the user's cid. The cid's login id entry is then
        // removed through removeCidLoginId, and the dialog is closed.
        if (result.isSuccess()) {
            String username = this.username;
            if (type == 2) {
                username = phone;
            }
            UserManager.getInstance().saveUser(username, password, userInfo.cid);
            UserManager.getInstance().removeCidLoginId(userInfo.cid);
            dialog.dismiss();
        }
    }
}
