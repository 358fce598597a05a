package com.galneza.module.init;

import com.galneza.config.AppConfig;

/**
 * The last step of init: marks the SDK initialised (login checks this) and tells the game.
 */
class InitUpdateCallback implements UpdateCallback {

    final InitManager manager;

    InitUpdateCallback(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(String result) {
        // Set before the game's callback, so a login started from Success already sees init done.
        AppConfig.initialized = true;
        if (manager.listener != null) {
            manager.listener.Success(result);
        }
    }
}
