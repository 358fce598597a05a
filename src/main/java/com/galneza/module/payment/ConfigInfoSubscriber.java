/*
 * Forwards a PayCallbackRequest result to its PaymentPresenter's handlePayResult; completion is
 * logged, and an error is logged and its message is shown on the presenter's view when one is
 * attached.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayCallbackRequest;
import com.galneza.utils.Logger;

class ConfigInfoSubscriber extends ResultCallback<PayCallbackRequest> {
    ConfigInfoSubscriber(PaymentPresenter handler, String appKey, String token) {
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
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<PayCallbackRequest> result) {
        // Unlike onError, no view check is made here; handling of the result, including any view
        // check, is left to the presenter.
        owner.handlePayResult(result);
    }
}
