package com.galneza.utils;

/**
 * Told by PayInstaller when the download of the pay helper app has been queued.
 */
public interface DownloadCallback {

    /**
     * Signals only that the download was queued; completion is not reported through this
     * interface.
     */
    void onDownloadStarted();
}
