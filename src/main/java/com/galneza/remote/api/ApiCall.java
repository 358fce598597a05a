package com.galneza.remote.api;

/**
 * A request handle; results reach the callback on the callback executor (the main thread).
 * subscribe and execute are the names callers use for enqueue.
 */
public interface ApiCall<T> {

    void cancel();

    <R> void enqueue(ResultCallback<R> listener);

    ApiCall<T> cloneCall();

    default <R> void subscribe(ResultCallback<R> listener) {
        enqueue(listener);
    }

    /**
     * execute and subscribe only forward to enqueue, so an implementation needs to supply just
     * enqueue.
     */
    default <R> void execute(ResultCallback<R> listener) {
        enqueue(listener);
    }
}
