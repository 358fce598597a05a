/*
 * Shows the user-info result of a PayRequestPresenter launch on its PayListView. Success passes
 * the ValidateItem and message to showDetail, failure shows the message through showStatus with
 * code 0, and a transport error shows its message through showStatus with code 1.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ValidateItem;
import com.galneza.utils.Logger;

class PaySubscriber extends ResultCallback<ValidateItem> {
    final PayRequestPresenter owner;

    PaySubscriber(PayRequestPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }


    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<ValidateItem> result) {
        // The raw result is logged before the view check, so it is recorded even without a view.
        Logger.debug(result);
        if (owner.view != null) {
            if (result.isSuccess()) {
                owner.view.showDetail(result.getData(), result.getMessage());
            } else {
                owner.view.showStatus(result.getMessage(), 0);
            }
        }
    }

    public void onError(Throwable e) {
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showStatus(e.getMessage(), 1);
        }

    }

}
