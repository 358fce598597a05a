package com.galneza;

import android.Manifest;
import android.app.Activity;

import com.galneza.backend.BackendStub;
import com.galneza.common.InitListener;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.user.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Where each job test starts: the backend stand-in runs and the SDK's static state is that of a
 * fresh install and process of the game (the test JVM keeps static state between tests).
 */
public final class FreshGame {

    private FreshGame() {
    }

    /** Starts the backend stand-in, clears the process state and grants the permissions init asks for. */
    public static BackendStub start() throws Exception {
        BackendStub backend = BackendStub.start();
        newProcess();
        // Granted so init's permission screen finds them already given and goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return backend;
    }

    /** What a new process of the game starts with: no init, no current player, no blend layer, no SDK (and so no dialog queue). */
    public static void newProcess() throws Exception {
        // Init runs in full again and the SDK behaves as on a first launch.
        AppConfig.initialized = false;
        AppConfig.isFirstLaunch = true;
        // These private fields are found by name, so renaming instance or blend fails only at run
        // time.
        Field sdk = SjyxSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        Field users = UserManager.class.getDeclaredField("instance");
        users.setAccessible(true);
        users.set(null, null);
        Field blend = Sjyx.class.getDeclaredField("blend");
        blend.setAccessible(true);
        // Starts outside the blend path; a test that needs it turns it on through init.
        blend.set(null, false);
    }

    /** The game inits the SDK for the stand-in's app; got[0] receives the success message. */
    public static void init(Activity game, final Object[] got) {
        // Unlike RhBlendJobTest, this init passes "sj" and true.
        Sjyx.initInterface(game, Integer.parseInt(BackendStub.DEFAULT_APP_ID), BackendStub.DEFAULT_APP_KEY,
                "sj", true, new InitListener() {
                    @Override
                    public void Success(String msg) {
                        got[0] = msg;
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
    }
}
