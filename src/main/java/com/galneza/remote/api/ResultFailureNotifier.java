package com.galneza.remote.api;

import com.galneza.remote.api.model.ApiResult;

/**
 * Runs on the callback executor: a reply the server flagged as failed goes to onNext with
 * isSuccess() false and the server's message.
 */
class ResultFailureNotifier<R> implements Runnable {
    final ApiCallImpl owner;
    final ResultCallback<R> listener;
    final ApiResult<R> result;

    ResultFailureNotifier(ApiCallImpl owner, ResultCallback<R> listener, ApiResult<R> result) {
        this.owner = owner;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // A failure flagged by the server still arrives through onNext, so a listener must check
        // isSuccess() before reading the data.
        listener.onNext(result);
    }
}
