package com.galneza.module.init;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.galneza.backend.BackendStub;
import com.galneza.common.InitListener;
import com.galneza.common.Sjyx;
import com.galneza.component.PermissionActivity;
import com.galneza.config.AppConfig;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.PermissionDialog;
import com.galneza.wight.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game initialises the SDK through com.galneza.common.Sjyx, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InitJobTest {

    private BackendStub backend;
    private Application app;
    private Activity game;
    /**
     * Holds "Success:" or "fail:" plus the message, in order; tests compare the whole list.
     */
    private final List<String> told = new ArrayList<String>();

    private final InitListener listener = new InitListener() {
        @Override
        public void Success(String msg) {
            told.add("Success:" + msg);
        }

        @Override
        public void fail(String msg) {
            told.add("fail:" + msg);
        }
    };

    @Before
    public void setUp() {
        backend = BackendStub.start();
        app = RuntimeEnvironment.getApplication();
        // A static flag that outlives a test in the same JVM; reset so every test inits from
        // scratch and the check that success sets it means something.
        AppConfig.initialized = false;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void grant() {
        // With both permissions granted the permission screen goes on without asking; the denied
        // test skips this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The game's call, then the permission screen it opens. */
    private PermissionActivity initFromGame() {
        Sjyx.initInterface(game, Integer.parseInt(BackendStub.DEFAULT_APP_ID), BackendStub.DEFAULT_APP_KEY,
                "sj", true, listener);
        // The permission screen is only recorded as started, so it is built by hand for init to
        // continue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the permission screen opens", next);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
    }

    /**
     * Has no assert of its own; a timeout shows up as a mismatch in the caller's check of told.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && told.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Looks at the latest dialog only, so a dialog of this type under a newer one is not found.
     */
    private Dialog waitForDialog(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void initSucceedsAndTheGameGetsSuccess() throws Exception {
        grant();
        initFromGame();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());
        assertTrue("SjyxSDK.login no longer asks to init", AppConfig.initialized);
        assertTrue(backend.requests.toString(), backend.requests.toString().contains("/sdk/init/index"));
    }

    @Test
    public void optionalUpdateShowsTheDialogAndNextFinishesInit() throws Exception {
        // installApp "1" with a tip and a link gives the optional update dialog.
        backend.initConfig.put("installApp", "1");
        backend.initConfig.put("upappdata", "<p>新版本 2.0</p>");
        backend.initConfig.put("appUrl", "http://dl.host-a.example/game.apk");
        grant();
        initFromGame();
        UpdateDialog dialog = (UpdateDialog) waitForDialog(UpdateDialog.class);
        assertTrue("init waits for the player", told.isEmpty());
        View next = dialog.findViewById(ResourceUtils.getId(game, "next_button_updata"));
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void updateDataMissingItsFieldsStillFinishesInit() throws Exception {
        // an optional update without its tip and link
        backend.initConfig.put("installApp", "1");
        // The update is still offered without its tip and link, and init has to finish anyway.
        backend.initConfig.remove("upappdata");
        backend.initConfig.remove("appUrl");
        grant();
        initFromGame();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());

        // a reply without the update type and notice
        backend.initConfig.remove("installApp");
        backend.initConfig.remove("notice");
        // Cleared so the second answer is checked on its own.
        told.clear();
        initFromGame();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());
    }

    @Test
    public void aManifestWithoutMetaDataStillInits() throws Exception {
        // The app's manifest then has no meta-data bundle at all.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        grant();
        initFromGame();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());
    }

    @Test
    public void unreachableServerShowsRetryAndRetrySucceedsOnceItIsBack() throws Exception {
        grant();
        backend.stop();
        // The proxy still points at the stopped stand-in: every request is refused.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port));
        initFromGame();
        AlertDialog retry = (AlertDialog) waitForDialog(AlertDialog.class);
        assertEquals("提示", shadowOf(retry).getTitle().toString());
        assertTrue("the game is not told yet", told.isEmpty());

        // The backend is back before retry is pressed, so the retry succeeds.
        backend = BackendStub.start();
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(1);
        assertEquals("[Success:success]", told.toString());
    }

    @Test
    public void deniedPermissionsShowThePermissionDialog() throws Exception {
        PermissionActivity screen = initFromGame();
        // Delivered as the system would after the player refuses.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        PermissionDialog dialog = (PermissionDialog) waitForDialog(PermissionDialog.class);
        assertTrue(dialog.isShowing());
        assertTrue("init does not go on", told.isEmpty());
        // The retry dialog must not show alongside the permission dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
