/*
 * Forwards a WxPayDao result to its PaymentPresenter's handlePayMethodResult; errors are not
 * logged and only show their message on the presenter's view when one is attached.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.WxPayDao;

class PriceSubscriber extends ResultCallback<WxPayDao> {
    PriceSubscriber(PaymentPresenter handler, String appKey, String token) {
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
    public void onNext(ApiResult<WxPayDao> result) {
        // No view check is made here; the presenter handles every delivered result.
        owner.handlePayMethodResult(result);
    }
}
