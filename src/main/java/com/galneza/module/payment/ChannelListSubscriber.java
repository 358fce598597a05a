/*
 * Turns the payment-config list returned for a PayChannelPresenter order request into view
 * updates. A successful result is narrowed by the presenter's filterValid and shown as coupons.
 * When a view is attached, every other outcome, including a transport error, ends in showEmpty
 * with a message.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.Logger;

import java.util.List;

class ChannelListSubscriber extends ResultCallback<List<PayConfig>> {
    final PayChannelPresenter owner;

    ChannelListSubscriber(PayChannelPresenter handler, String appKey, String token) {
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
                List<PayConfig> items = owner.filterValid(data);
                // filterValid returns null for a null or empty list, and an empty list when no
                // entry has flag "1"; both cases fall to the fixed load-failure text.
                if (items != null && items.size() > 0) {
                    owner.view.showCoupons(items);
                } else {
                    owner.view.showEmpty("加载数据失败");
                }
            } else if (result == null) {
                owner.view.showEmpty("加载数据失败");
            } else {
                owner.view.showEmpty(result.getMessage());
            }
        }
    }

    public void onError(Throwable e) {
        Logger.error(e);
        if (owner.view != null) {
            owner.view.showEmpty(e.getMessage());
        }
    }
}
