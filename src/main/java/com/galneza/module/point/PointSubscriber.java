/*
 * Result callback for the float config request, built with the app key and token. Each delivered
 * result goes to handleConfigResponse. Errors are only logged, and completion is ignored.
 */
package com.galneza.module.point;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.FloatConfig;
import com.galneza.utils.Logger;

class PointSubscriber extends ResultCallback<FloatConfig> {
    final FloatViewManager pointManager;

    PointSubscriber(FloatViewManager pointManager, String appKey, String token) {
        super(appKey, token);

        this.pointManager = pointManager;
    }

    @Override
    public void onNext(ApiResult<FloatConfig> result) {
        this.pointManager.handleConfigResponse(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }
}
