/*
 * Bridges a callback whose payload is a plain String to its ChargePresenter: delivered results go
 * to the static handleStringResult, completion is logged, and errors show their message on the
 * presenter's view.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class AuthStringSubscriber extends ResultCallback<String> {

    final ChargePresenter owner;


    AuthStringSubscriber(ChargePresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }


    public void onCompleted() {
        Logger.info("onCompleted");

    }

    public void onNext(ApiResult<String> result) {
        ChargePresenter.handleStringResult(owner, result);
    }

    public void onError(Throwable e) {
        // Errors are not logged, and with no view they are dropped.
        if (ChargePresenter.viewOf(owner) != null) {
            ChargePresenter.viewOf(owner).showError(e.getMessage());
        }
    }
}
