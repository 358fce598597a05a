package com.galneza.remote.api;

/**
 * Runs on the callback executor after every reply: onCompleted.
 */
class CompletionNotifier implements Runnable {
    final ApiCallImpl owner;
    final ResultCallback listener;

    CompletionNotifier(ApiCallImpl owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posted after every reply; owner is kept but not read here.
        listener.onCompleted();
    }
}
