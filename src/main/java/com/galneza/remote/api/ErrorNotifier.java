package com.galneza.remote.api;

/**
 * Runs on the callback executor: a reply that could not be decoded goes to onError.
 */
class ErrorNotifier implements Runnable {
    final ApiCallImpl owner;
    final ResultCallback listener;
    final Throwable error;

    ErrorNotifier(ApiCallImpl owner, ResultCallback listener, Throwable error) {
        this.owner = owner;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        // Passes the decode failure on unchanged; owner is not read here.
        listener.onError(error);
    }
}
