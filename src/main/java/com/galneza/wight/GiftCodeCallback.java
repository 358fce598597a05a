package com.galneza.wight;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.GiftResult;

/**
 * Shows the received gift code and switches the dialog to its copy stage.
 */
class GiftCodeCallback extends GiftCallback<GiftResult> {
    GiftCodeCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(dialog, appKey, token);
    }

    @Override
    public void onNext(ApiResult<GiftResult> result) {
        // A success without data or without a code counts as a failure and shows the server's
        // message.
        if (result.isSuccess() && result.getData() != null && result.getData().code != null) {
            // Stored before the copy stage appears, so copying uses this value.
            dialog.libaoCode = result.getData().code;
            dialog.libaoCodeView.setText(dialog.libaoCode);
            dialog.showCopyLayout();
        } else {
            dialog.showToast(result.getMessage());
        }
    }
}
