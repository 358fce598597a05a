/*
 * Runs on the callback executor after Retrofit's onFailure. It calls ApiManager's advanceAttempt,
 * then routes an IOException to networkError and anything else to onError, and finally calls
 * onCompleted. Any exception thrown by the listener is caught and printed, so it does not escape
 * into the executor.
 */
package com.galneza.remote.api;

import com.galneza.remote.ApiManager;
import com.galneza.utils.Logger;

import java.io.IOException;

class FailureNotifier implements Runnable {
    final ResponseCallback callback;
    final Throwable error;

    FailureNotifier(ResponseCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {

        try {
            Logger.debug("--------------->ApiManager refresh onFailure");
            ApiManager.getInstance().advanceAttempt();
            if (this.error instanceof IOException) {
                callback.listener.networkError((IOException) this.error);
            } else {
                callback.listener.onError(this.error);
            }
            // Skipped if networkError or onError throws, because one catch wraps all three calls.
            callback.listener.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
