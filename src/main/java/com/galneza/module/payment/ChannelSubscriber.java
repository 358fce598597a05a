/*
 * Reports the outcome of a PayChannelPresenter coupon payment request to its view. The choice
 * rests only on whether the result carries a PopupTimes payload, not on a success flag. With a
 * payload the message goes to showError and without one to showEmpty, while a transport error is
 * logged and also goes to showEmpty.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PopupTimes;
import com.galneza.utils.Logger;

class ChannelSubscriber extends ResultCallback<PopupTimes> {
    final PayChannelPresenter owner;


    ChannelSubscriber(PayChannelPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }

    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<PopupTimes> result) {
        if (owner.view != null) {
            if (result.getData() != null) {
                // Payload present: the server message is shown through showError (PopupTimes has no
                // text of its own to show).
                owner.view.showError(result.getMessage());
            } else {
                owner.view.showEmpty(result.getMessage());
            }
        }
    }

    public void onError(Throwable e) {
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showEmpty(e.getMessage());
        }
    }
}
