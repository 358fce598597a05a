package com.galneza.module.init;

/**
 * Told which update-dialog button was pressed: true for "next", false for "update".
 */
interface UpdateResultCallback {
    /**
     * false means the update button, not a failure.
     */
    void onResult(boolean next);
}
