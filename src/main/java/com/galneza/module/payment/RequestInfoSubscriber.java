/*
 * Reports the voucher payment reply of a PayRequestPresenter on its PayListView according to the
 * success flag. A successful ForceDao result shows the server message through showError and a
 * failed one through showWarning, while a transport error is logged and also shown through
 * showWarning.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ForceDao;
import com.galneza.utils.Logger;

class RequestInfoSubscriber extends ResultCallback<ForceDao> {

    final PayRequestPresenter owner;


    RequestInfoSubscriber(PayRequestPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }

    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<ForceDao> result) {
        if (owner.view != null) {
            if (result.isSuccess()) {
                owner.view.showError(result.getMessage());
            } else {
                owner.view.showWarning(result.getMessage());
            }
        }

    }

    public void onError(Throwable e) {
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showWarning(e.getMessage());
        }
    }

}
