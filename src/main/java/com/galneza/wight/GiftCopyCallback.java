package com.galneza.wight;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * The copy report needs no answer on screen; it is only logged.
 */
class GiftCopyCallback extends GiftCallback<String> {
    GiftCopyCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(dialog, appKey, token);
    }

    @Override
    public void onNext(ApiResult<String> result) {
        Logger.debug("gift copy reported: " + result.getMessage());
    }

    /**
     * Overrides the base toast: a failed report is only logged and the player sees nothing.
     */
    @Override
    public void onError(Throwable e) {
        Logger.exception(e);
    }
}
