package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Phone bound: the gift code is fetched next; otherwise the server's message is shown.
 */
class GiftBindCallback extends ResultCallback<String> {
    final GiftCodeDialog dialog;

    GiftBindCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(appKey, token);
        this.dialog = dialog;
    }

    @Override
    public void onNext(ApiResult<String> result) {
        if (result.isSuccess()) {
            dialog.fetchGiftCode();
        } else {
            dialog.showToast(result.getMessage());
        }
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
