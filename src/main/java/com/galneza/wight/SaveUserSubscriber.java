package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class SaveUserSubscriber extends ResultCallback<String> {
    final ChoiceDialog dialog;
    final String username;
    final int type2;
    final String phone;
    final String password;
    final UserInfo userInfo;

    SaveUserSubscriber(ChoiceDialog choiceDialog, String str, String str2, String str3, int i, String str4, String str5, UserInfo userInfo) {
        super(str, str2);
        dialog = choiceDialog;
        username = str3;
        type2 = i;
        phone = str4;
        password = str5;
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
        if (result.isSuccess()) {
            String username = this.username;
            if (type2 == 2) {
                username = phone;
            }
            UserManager.getInstance().saveUser(username, password, userInfo.cid);
            UserManager.getInstance().removeCidLoginId(userInfo.cid);
            dialog.dismiss();
        }
    }
}
