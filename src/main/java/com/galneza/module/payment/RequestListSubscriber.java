/*
 * Turns the config list returned by a PayRequestPresenter order request into view updates. On
 * success with data, the presenter's filterValid keeps the entries flagged "1", which are shown
 * with the server message through showCoupons. Every other case, including a transport error, ends
 * in showWarning.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.Logger;

import java.util.List;

class RequestListSubscriber extends ResultCallback<List<PayConfig>> {
    final PayRequestPresenter owner;

    RequestListSubscriber(PayRequestPresenter handler, String appKey, String token) {
        super(appKey, token);
        owner = handler;
    }

    public void onCompleted() {
        Logger.info("onCompleted");
    }

    public void onNext(ApiResult<List<PayConfig>> result) {
        if (owner.view != null) {

            if (result != null && result.isSuccess()) {
                List<PayConfig> data = result.getData();
                // A successful result without data shows the server's message, unlike a
                // filtered-out list, which shows the fixed load-failure text.
                if (data == null) {
                    owner.view.showWarning(result.getMessage());
                } else {
                    List<PayConfig> items = owner.filterValid(data);
                    if (items != null && items.size() > 0) {
                        owner.view.showCoupons(result.getMessage(), items);
                    } else {
                        owner.view.showWarning("加载数据失败");
                    }
                }
            } else if (result == null) {
                owner.view.showWarning("加载数据失败");
            } else {
                owner.view.showWarning(result.getMessage());
            }

        }
    }

    public void onError(Throwable e) {
        // The error is wrapped in a new Exception, so the traced exception carries the stack at
        // this call site with the original error as its cause.
        Logger.trace(new Exception(e));
        if (owner.view != null) {
            owner.view.showWarning(e.getMessage());
        }
    }

}
