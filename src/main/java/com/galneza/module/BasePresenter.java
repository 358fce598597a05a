package com.galneza.module;

/**
 * The presenter side of the SDK's screens: onAttach when its view is ready, cancel to drop the
 * request in flight.
 */
public interface BasePresenter {

    void onAttach();

    /**
     * Must cope with nothing in flight; pages call it from onDestroy.
     */
    void cancel();
}
