package com.dordavex.rh.component;

/**
 * Told when the notice screen closes.
 */
public interface NoticeCallback {
    /**
     * The step that waited on the notice goes on from here.
     */
    void onNoticeClosed();
}
