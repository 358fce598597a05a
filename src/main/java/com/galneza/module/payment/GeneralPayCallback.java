/*
 * Delivers the result of GeneralPayPresenter's pay call to that presenter's CouponSelectView. A
 * successful result's message goes to showEmpty, and a failed result or an exception goes to
 * showError.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class GeneralPayCallback extends ResultCallback<String> {
    final GeneralPayPresenter presenter;

    GeneralPayCallback(GeneralPayPresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter=presenter;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The null check on the view drops a response that arrives after the view is gone.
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
