package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.response.ApiResult;
import com.galneza.remote.bean.PopupTimes;
import com.galneza.utils.Logger;

class ChannelSubscriber extends ResultCallback<PopupTimes> {
    final PayChannelPresenter owner;


    ChannelSubscriber(PayChannelPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }

    public void doOnComplete() {
        Logger.info("onCompleted");
    }

    /**
     * Result is not null-checked here, unlike the list subscriber.
     */
    public void doOnSuccess(ApiResult<PopupTimes> result) {
        if (owner.view != null) {
            if (result.getData() != null) {
                // Payload present: its pay value is shown through showError.
                owner.view.showError(result.getData().getPay());
            } else {
                // No payload: the server message is shown as the empty state.
                owner.view.showEmpty(result.getMessage());
            }
        }
    }

    public void doOnError(Throwable e) {
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showEmpty(e.getMessage());
        }
    }
}
