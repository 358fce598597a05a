/*
 * Bridges a callback carrying ForceDao to its ChargePresenter: delivered results go to the static
 * handleForceResult, while errors are logged and their message is shown on the presenter's view.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ForceDao;
import com.galneza.utils.Logger;

class AuthInfoSubscriber extends ResultCallback<ForceDao> {

    final ChargePresenter owner;


    AuthInfoSubscriber(ChargePresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }


    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<ForceDao> result) {
        ChargePresenter.handleForceResult(owner, result);
    }

    public void onError(Throwable e) {
        Logger.error(e);
        // Logging happens first, so the error is recorded even when no view is there to show it.
        if (ChargePresenter.viewOf(owner) != null) {
            ChargePresenter.viewOf(owner).showError(e.getMessage());
        }
    }
}
