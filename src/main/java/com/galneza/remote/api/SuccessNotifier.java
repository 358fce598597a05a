package com.galneza.remote.api;

import com.galneza.remote.api.model.ApiResult;

/**
 * Runs on the callback executor: hands a decoded result to onNext.
 */
class SuccessNotifier<R> implements Runnable {
    final ApiCallImpl owner;
    final int code;
    final ApiResult<R> result;
    final ResultCallback<R> listener;

    SuccessNotifier(ApiCallImpl owner, int code, ApiResult<R> result, ResultCallback<R> listener) {
        this.owner = owner;
        this.code = code;
        this.result = result;
        this.listener = listener;
    }

    /**
     * A null listener throws NullPointerException here, on the callback thread, not at
     * construction.
     */
    @Override
    public void run() {
        listener.onNext(result);
    }
}
