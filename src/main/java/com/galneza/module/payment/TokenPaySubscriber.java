/*
 * Forwards a ValidateItem result, together with the PaymentInfo captured at construction, to the
 * static ChargePresenter.handleTokenPay; an error is logged and reported through the presenter's
 * view with showFailure.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ValidateItem;
import com.galneza.utils.Logger;

class TokenPaySubscriber extends ResultCallback<ValidateItem> {

    final ChargePresenter owner;
    final PaymentInfo paymentInfo;

    TokenPaySubscriber(ChargePresenter handler, String appKey, String token, PaymentInfo item) {
        super(appKey, token);
        owner = handler;
        paymentInfo = item;
    }


    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<ValidateItem> result) {
        ChargePresenter.handleTokenPay(owner, result, paymentInfo);
    }

    public void onError(Throwable e) {
        Logger.error(e);
        // Errors reach the view through showFailure here, unlike the other ChargePresenter
        // subscribers, which use showError.
        if (ChargePresenter.viewOf(owner) != null) {
            ChargePresenter.viewOf(owner).showFailure(e.getMessage());
        }
    }
}
