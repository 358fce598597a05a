package com.galneza.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PermissionActivity;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.FollowDialog;
import com.pelmetor.user.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game-facing API's exit, logout, role report and follow gift (com.galneza.common.Sjyx),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameApiJobTest {

    private BackendStub backend;
    private Application app;
    private Activity game;
    /**
     * Each callback adds "kind:message" in arrival order; tests compare its toString.
     */
    private final List<String> told = new ArrayList<String>();
    private LoginMessageInfo login;

    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void waitFor(int count) throws InterruptedException {
        // the clock moves on too: the login screen logs in after a short delay
        for (int i = 0; i < 500 && told.size() < count; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private Intent nextStarted() {
        // Idled first so a startActivity posted to the main looper has run.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private void init() throws Exception {
        Sjyx.initInterface(game, Integer.parseInt(BackendStub.DEFAULT_APP_ID), BackendStub.DEFAULT_APP_KEY,
                "sj", true, new InitListener() {
                    @Override
                    public void Success(String msg) {
                        told.add("init:" + msg);
                    }

                    @Override
                    public void fail(String msg) {
                        told.add("init fail:" + msg);
                    }
                });
        Robolectric.buildActivity(PermissionActivity.class, nextStarted()).setup();
        waitFor(1);
        // Cleared so later assertions see only their own callbacks.
        assertEquals("[init:success]", told.toString());
        told.clear();
    }

    private void initAndLogin() throws Exception {
        init();
        Sjyx.login(game, new LoginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                login = (LoginMessageInfo) obj;
                told.add("login:" + login.getResult());
            }
        });
        Robolectric.buildActivity(LoginAcivity.class, nextStarted()).setup();
        waitFor(1);
        assertEquals("[login:success]", told.toString());
        told.clear();
    }

    /**
     * Needs no init or login; the exit tests below call it on a fresh process.
     */
    private ExitDialog exitFromGame() {
        Sjyx.exit(game, new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                told.add("ExitSuccess:" + msg);
            }

            @Override
            public void fail(String msg) {
                told.add("fail:" + msg);
            }
        });
        // The dialog is shown from the main looper, so it is idled before reading the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the exit dialog shows", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitConfirmedTellsTheGameExitSuccess() {
        ExitDialog dialog = exitFromGame();
        dialog.findViewById(ResourceUtils.getId(game, "dialog_exit")).performClick();
        assertEquals("[ExitSuccess:exit]", told.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitCancelledTellsTheGameFail() {
        ExitDialog dialog = exitFromGame();
        dialog.findViewById(ResourceUtils.getId(game, "dialog_cancel")).performClick();
        assertEquals("[fail:fail]", told.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitImageOpensTheLinkFromInit() throws Exception {
        init();
        ExitDialog dialog = exitFromGame();
        View image = dialog.findViewById(ResourceUtils.getId(game, "iv_exit"));
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is exitdata.exitUrl from that config.
        assertEquals(((Map<?, ?>) backend.initConfig.get("exitdata")).get("exitUrl"), link.getDataString());
        assertTrue("the game is not told", told.isEmpty());
    }

    @Test
    public void logoutTellsTheGamesListener() throws Exception {
        initAndLogin();
        // 1 while logged in, 0 after logout.
        assertEquals(1, Sjyx.getLoginState(game));
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                told.add("logout:" + obj);
            }
        });
        Sjyx.logout(game, "切换账号");
        waitFor(1);
        assertEquals("[logout:切换账号]", told.toString());
        assertEquals(0, Sjyx.getLoginState(game));
    }

    @Test
    public void aDelayedMessageArrivesAfterItsDelay() throws Exception {
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                told.add("logout:" + obj);
            }
        });
        // Moving the clock first shows the delay counts from the send, not from the start of the
        // run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the game has been running a while
        SjyxSDK.getInstance().send(3, "later", 2000);
        // Nothing at 1 s, the message at 2 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("not before the delay", told.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[logout:later]", told.toString());
    }

    @Test
    public void roleReportReachesTheBackendWithTheRolesFields() throws Exception {
        initAndLogin();
        Sjyx.setExtData(game, "", "levelUp", "r-77", "剑客", "12", "s1", "一区", "300", "2", "青龙帮",
                1700000000L, 1700000500L);
        for (int i = 0; i < 500 && backend.roleReports.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, backend.roleReports.size());
        Map<String, String> report = backend.roleReports.get(0);
        assertEquals("levelUp", report.get("sceneId"));
        assertEquals("r-77", report.get("roleId"));
        assertEquals("剑客", report.get("roleName"));
        assertEquals("12", report.get("rolelevel"));
        assertEquals("s1", report.get("serverId"));
        assertEquals("一区", report.get("servername"));
        assertEquals("300", report.get("balance"));
        assertEquals("2", report.get("vip"));
        assertEquals("青龙帮", report.get("partyname"));
        assertEquals(BackendStub.DEFAULT_APP_ID, report.get("appId"));
        // The report's uid is the player's user name.
        assertEquals(login.getUserName(), report.get("uid"));
    }

    private FollowDialog followDialogWith(String code) {
        Sjyx.onFollow(game, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                told.add("follow:" + obj);
            }
        });
        ShadowLooper.idleMainLooper();
        FollowDialog dialog = (FollowDialog) ShadowDialog.getLatestDialog();
        assertTrue("the follow dialog shows", dialog.isShowing());
        EditText field = (EditText) dialog.findViewById(ResourceUtils.getId(game, "et_code"));
        // A field 200 px wide or less means the dialog lost its width.
        assertTrue("the dialog keeps its width: " + field.getWidth(), field.getWidth() > 200);
        field.setText(code);
        dialog.findViewById(ResourceUtils.getId(game, "btn_check")).performClick();
        return dialog;
    }

    @Test
    public void followDialogAcceptsTheCodeFromInitAndRefusesAnother() throws Exception {
        initAndLogin();
        assertTrue("init's subscribe turns the follow gift on",
                Sjyx.hasFollow(game, "r-77", "剑客", "1700000000", "s1", "一区", "300", "2", "青龙帮"));

        FollowDialog dialog = followDialogWith("WRONG-CODE");
        assertEquals("兑换码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong code shows a toast, keeps the dialog and tells the game nothing.
        assertTrue("a wrong code keeps the dialog", dialog.isShowing());
        assertTrue("the game is not told", told.isEmpty());

        // Closed so the next call's dialog is the only one showing.
        dialog.dismiss();
        followDialogWith("FOLLOW2026");
        assertEquals("[follow:success]", told.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void followFromAnotherScreenAfterTheFirstClosedTellsTheNewListener() throws Exception {
        // Init only; the follow dialog needs no login.
        init();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Sjyx.onFollow(first.get(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                told.add("first screen:" + obj);
            }
        });
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        // The first screen is gone; only the new call's listener may be told.
        first.pause().stop().destroy();

        followDialogWith("FOLLOW2026");
        assertEquals("[follow:success]", told.toString());
    }
}
