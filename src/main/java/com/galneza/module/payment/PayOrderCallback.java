/*
 * Turns the order response for PayOrderPresenter into view updates. A successful response that
 * carries data shows its voucher data and detail. A failure, a successful response with no data,
 * or a thrown error each show an error message.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayOrderResult;
import com.galneza.utils.Logger;

class PayOrderCallback extends ResultCallback<PayOrderResult> {

    final PayOrderPresenter presenter;

    PayOrderCallback(PayOrderPresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter=presenter;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.trace(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<PayOrderResult> response) {
        if (presenter.view != null) {
            if (response.isSuccess()) {
                PayOrderResult res = response.getData();
                // A success flag without a body is treated as a failure, so the server message is
                // shown instead of the detail.
                if (res != null) {
                    presenter.view.showDetail(res.getVoucherDao(), res.getDetail());
                } else {
                    presenter.view.showError(response.getMessage());
                }
            } else {
                presenter.view.showError(response.getMessage());
            }
        }
    }
}
