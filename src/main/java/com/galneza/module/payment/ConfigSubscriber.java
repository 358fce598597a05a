/*
 * Forwards a PayOrderDao result to its PaymentPresenter's handlePlatformPayResult; errors are not
 * logged and only show their message on the presenter's view when one is attached.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayOrderDao;

class ConfigSubscriber extends ResultCallback<PayOrderDao> {
    ConfigSubscriber(PaymentPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }


    final PaymentPresenter owner;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (owner.view != null) {
            owner.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<PayOrderDao> result) {
        // All interpretation of the result, success or failure, is left to the presenter.
        owner.handlePlatformPayResult(result);
    }
}
