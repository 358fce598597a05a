package com.galneza.wight;

import com.galneza.remote.api.model.ApiResult;

/**
 * Shows the server's answer to the SMS-code request of the gift dialog.
 */
class GiftSmsCodeCallback extends GiftCallback<String> {
    GiftSmsCodeCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(dialog, appKey, token);
    }

    @Override
    public void onNext(ApiResult<String> result) {
        // Success and refusal alike only show the server's message.
        dialog.showToast(result.getMessage());
    }
}
