package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Reports a general payment outcome; an error and a failed result both reach showError.
 */
class GeneralPayCallback extends ResultCallback<String> {
    final GeneralPayPresenter subscriber;

    GeneralPayCallback(GeneralPayPresenter subscriber, String k, String v) {
        super(k, v);
        this.subscriber=subscriber;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        if (subscriber.view != null) {
            subscriber.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<String> result) {
        // Results that arrive with no view attached are dropped silently.
        if (subscriber.view != null) {
            if (result.isSuccess()) {
                subscriber.view.showEmpty(result.getMessage());
            } else {
                subscriber.view.showError(result.getMessage());
            }
        }
    }
}
