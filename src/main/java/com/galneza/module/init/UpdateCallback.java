package com.galneza.module.init;

/**
 * Told once the update/notice step after init is over ("success").
 */
interface UpdateCallback {
    /**
     * InitUpdateCallback marks the SDK initialised in this call.
     */
    void onFinish(String result);
}
