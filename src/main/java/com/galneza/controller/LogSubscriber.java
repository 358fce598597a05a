/*
 * Result callback for calls whose outcome only needs logging: errors log their message, each
 * result is logged as is, and completion does nothing.
 */
package com.galneza.controller;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

final class LogSubscriber extends ResultCallback<String> {

    LogSubscriber(String key, String token) {
        super(key, token);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e.getMessage());
    }

    @Override
    public void onNext(ApiResult<String> response) {
        Logger.info(response);
    }
}
