/*
 * Reports the result of PlatformCoinChargePresenter's pay call on that presenter's view. A
 * successful result's message goes to showEmpty; otherwise the message or exception text goes to
 * showError.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

class PlatformCoinChargeCallback extends ResultCallback<String> {
    final PlatformCoinChargePresenter presenter;

    PlatformCoinChargeCallback(PlatformCoinChargePresenter presenter, String appKey, String token) {
        super(appKey, token);
        this.presenter=presenter;
    }

    @Override
    public void onCompleted() {
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The view is read from the presenter on every event, so a null view drops the result
        // without any notice.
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
