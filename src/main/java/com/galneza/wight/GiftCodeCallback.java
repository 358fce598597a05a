package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.GiftResult;
import com.galneza.utils.Logger;

/**
 * Shows the received gift code and switches the dialog to its copy stage.
 */
class GiftCodeCallback extends ResultCallback<GiftResult> {
    final GiftCodeDialog dialog;

    GiftCodeCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(appKey, token);
        this.dialog = dialog;
    }

    @Override
    public void onNext(ApiResult<GiftResult> result) {
        if (result.isSuccess() && result.getData() != null && result.getData().code != null) {
            dialog.libaoCode = result.getData().code;
            dialog.libaoCodeView.setText(dialog.libaoCode);
            dialog.showCopyLayout();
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
