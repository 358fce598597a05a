package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Shows the server's answer to the SMS-code request of the gift dialog.
 */
class GiftSmsCodeCallback extends ResultCallback<String> {
    final GiftCodeDialog dialog;

    GiftSmsCodeCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(appKey, token);
        this.dialog = dialog;
    }

    @Override
    public void onNext(ApiResult<String> result) {
        dialog.showToast(result.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Logger.exception(e);
        dialog.showToast("网络错误！请重试");
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }
}
