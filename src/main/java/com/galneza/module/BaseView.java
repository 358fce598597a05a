package com.galneza.module;

/**
 * The view side of the SDK's screens; its presenter hands itself over on creation.
 */
public interface BaseView<T> {

    /**
     * Called while the presenter is being constructed, so it can run inside the view's own
     * constructor.
     */
    void setPresenter(T presenter);
}
