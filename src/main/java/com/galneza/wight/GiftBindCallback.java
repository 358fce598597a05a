package com.galneza.wight;

import com.galneza.remote.api.model.ApiResult;

/**
 * Phone bound: the gift code is fetched next; otherwise the server's message is shown.
 */
class GiftBindCallback extends GiftCallback<String> {
    GiftBindCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(dialog, appKey, token);
    }

    @Override
    public void onNext(ApiResult<String> result) {
        if (result.isSuccess()) {
            // The gift code fetch runs only after the phone binding succeeds.
            dialog.fetchGiftCode();
        } else {
            dialog.showToast(result.getMessage());
        }
    }
}
