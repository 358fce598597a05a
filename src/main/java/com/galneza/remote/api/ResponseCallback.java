/*
 * Adapts Retrofit's raw Callback to the owning ApiCallImpl. Responses go straight to
 * deliverResponse on Retrofit's callback thread, while failures are posted to the owner's executor
 * as a FailureNotifier. With a null listener a failure is dropped here, and a response is dropped
 * by deliverResponse's own null check.
 */
package com.galneza.remote.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    final ApiCallImpl owner;
    final ResultCallback listener;

    ResponseCallback(ApiCallImpl owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(Call call, Throwable e) {
        if (listener != null) {
            owner.callbackExecutor.execute(new FailureNotifier(this, e));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Call call, Response response) {
        owner.deliverResponse(listener, response);
    }
}
