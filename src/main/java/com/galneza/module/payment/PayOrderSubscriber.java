package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.VoucherDao;
import com.galneza.utils.Logger;

class PayOrderSubscriber extends ResultCallback<VoucherDao> {
    final PaymentPresenter owner;
    final PaymentInfo paymentInfo;

    PayOrderSubscriber(PaymentPresenter handler, String appKey, String token, PaymentInfo info) {
        super(appKey, token);
        owner = handler;
        paymentInfo = info;
    }


    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        // The view may be detached while the request is in flight, so a null view drops the error
        // instead of throwing.
        if (owner.view != null) {
            owner.view.showFailure(e.getMessage());
        }
    }

    /**
     * Hands the response and the originating payment info back to the presenter, which decides
     * what to show.
     */
    @Override
    public void onNext(ApiResult<VoucherDao> result) {
        owner.handleCouponList(result, paymentInfo);
    }
}
