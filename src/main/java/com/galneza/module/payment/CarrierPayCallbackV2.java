/*
 * Forwards the results of the payment call issued by CarrierPayPresenterV2 to that presenter's
 * view. It looks up presenter.view at each callback, so a view cleared on the presenter silences
 * later results.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class CarrierPayCallbackV2 extends ResultCallback<String> {
    final CarrierPayPresenterV2 presenter;

    CarrierPayCallbackV2(CarrierPayPresenterV2 presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter=presenter;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // A transport or parsing failure reaches the view as the throwable's message, which can be
        // null.
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<String> result) {
        if (presenter.view != null) {
            if (result.isSuccess()) {
                presenter.view.showEmpty(result.getMessage());
            } else {
                presenter.view.showError(result.getMessage());
            }
        }
    }
}
