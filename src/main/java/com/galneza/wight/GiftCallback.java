package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.utils.Logger;

/**
 * Base of GiftCodeDialog's request callbacks: a failed request shows the network error.
 */
abstract class GiftCallback<T> extends ResultCallback<T> {
    final GiftCodeDialog dialog;

    GiftCallback(GiftCodeDialog dialog, String appKey, String token) {
        super(appKey, token);
        this.dialog = dialog;
    }

    /**
     * Any request failure ends in this toast unless a subclass overrides it, as the copy report
     * does.
     */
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
