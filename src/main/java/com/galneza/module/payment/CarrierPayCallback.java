/*
 * Relays the outcome of a payment call started by CarrierPayPresenter to that presenter's view. It
 * reads the view through the presenter on each event rather than holding its own reference.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class CarrierPayCallback extends ResultCallback<String> {
    final CarrierPayPresenter presenter;

    CarrierPayCallback(CarrierPayPresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter=presenter;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<String> result) {
        if (presenter.view != null) {
            // Success and failure both surface only the server message, since this method does not
            // read the result payload.
            if (result.isSuccess()) {
                presenter.view.showEmpty(result.getMessage());
            } else {
                presenter.view.showError(result.getMessage());
            }
        }
    }
}
