/*
 * Maps a response's HTTP status to at most one listener hook: 401 to unauthenticated, other 4XX to
 * clientError, 5XX to serverError, and anything else to none. Unless the code is 302 it then calls
 * ApiManager's advanceAttempt. For example, a 404 triggers both clientError and advanceAttempt,
 * while a 302 triggers neither.
 */
package com.galneza.remote.api;

import com.galneza.remote.ApiManager;
import com.galneza.utils.Logger;

import retrofit2.Response;

class StatusNotifier implements Runnable {
    final ApiCallImpl owner;
    final Response response;
    final ResultCallback listener;


    StatusNotifier(ApiCallImpl owner, Response response, ResultCallback listener) {
        this.owner = owner;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void run() {
        int code = response.code();
        if (code == 401) {
            listener.unauthenticated(response);
        } else if (code >= 400 && code < 500) {
            listener.clientError(response);
        } else if (code >= 500 && code < 600) {
            listener.serverError(response);
        }
        if (code != 302) {
            Logger.debug("--------------->ApiManager refresh run");
            ApiManager.getInstance().advanceAttempt();
        }

    }
}
