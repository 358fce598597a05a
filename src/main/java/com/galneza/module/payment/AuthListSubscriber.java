/*
 * Bridges a callback carrying VnetonePayDao to its ChargePresenter: delivered results go to the
 * static handleListResult, and errors show their message on the presenter's view.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.VnetonePayDao;

class AuthListSubscriber extends ResultCallback<VnetonePayDao> {

    final ChargePresenter owner;


    AuthListSubscriber(ChargePresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }


    public void onCompleted() {

    }

    public void onNext(ApiResult<VnetonePayDao> result) {
        ChargePresenter.handleListResult(owner, result);
    }

    public void onError(Throwable e) {
        // Without a view the error is dropped, and nothing is logged here.
        if (ChargePresenter.viewOf(owner) != null) {
            ChargePresenter.viewOf(owner).showError(e.getMessage());
        }
    }
}
