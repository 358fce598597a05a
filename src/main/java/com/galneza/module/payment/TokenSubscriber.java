/*
 * Forwards a String result to its PaymentPresenter's handleStringResult, which is an instance
 * method here rather than ChargePresenter's static method of the same name. Completion is logged,
 * and errors show their message on the view when one is attached.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class TokenSubscriber extends ResultCallback<String> {
    TokenSubscriber(PaymentPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }

    final PaymentPresenter owner;

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        if (owner.view != null) {
            owner.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<String> result) {
        owner.handleStringResult(result);
    }
}
