package com.dordavex.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.UserMessage;
import com.dordavex.rh.component.NoticeActivity;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.dialog.UpdateDialog;
import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.backend.RhBackend;
import com.galneza.common.LoginMessageInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.Sjyx;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The blend (RH) path as a game on com.pelmetor.common.Sjyx runs it, against the RH routes of the
 * backend stand-in: init picks the channel the RH server names, login and pay go through it.
 */
@RunWith(RobolectricTestRunner.class)
public class RhBlendJobTest {
    private static final int RH_APP_ID = 7001;
    private static final int APP_ID = Integer.parseInt(BackendStub.DEFAULT_APP_ID);
    private static final String APP_KEY = BackendStub.DEFAULT_APP_KEY;

    private BackendStub backend;
    private Activity activity;
    private String initResult;

    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        RhBackend.install(backend);
        RhBackend.games.put(String.valueOf(RH_APP_ID), BackendStub.DEFAULT_APP_ID);
        Application app = RuntimeEnvironment.getApplication();
        // The package's meta-data may be null here, so a Bundle is made before "rhappid" is put
        // in.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("rhappid", RH_APP_ID);
        // Cleared so each test builds a new manager that reads this meta-data.
        RhManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        RhManager.instance = null;
        // Static state outlives the test, so the platform and rhAppId are put back for the next
        // one.
        Constants.platform = AppConfig.PLATFORM_DORDAVEX;
        com.galneza.config.AppConfig.rhAppId = 0;
    }

    @Test
    public void sdkChannelInitsAndLogsInWithTheAccountUid() throws Exception {
        // With "1" init picks the sj adapter; without it, as in the next test, the newrh adapter.
        RhBackend.ifOpenSelf = "1";
        init();
        assertEquals("success", initResult);
        assertTrue(RhManager.getInstance().currentAdapter instanceof com.dordavex.rh.channel.sj.IAdapterImpl);

        final Object[] login = new Object[1];
        Sjyx.login(activity, loginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                login[0] = obj;
            }
        });
        // The SDK's own login screen signs the player in (a new player gets an account at once).
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertNotNull(screen);
        Robolectric.buildActivity(loginActivity(screen), screen).setup();
        // Up to 800 rounds, each moving the clock 500 ms so delayed login steps run, and sleeping
        // 10 ms for background threads.
        for (int i = 0; i < 800 && login[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        LoginMessageInfo result = (LoginMessageInfo) login[0];
        assertNotNull(result);
        assertEquals("success", result.getResult());
        assertNotNull(BackendStub.account(result.getUid()));
    }

    @Test
    public void ucChannelInitsLogsInAndPays() throws Exception {
        init();
        assertEquals("success", initResult);
        assertTrue(RhManager.getInstance().currentAdapter instanceof com.dordavex.rh.channel.newrh.IAdapterImpl);

        final Object[] login = new Object[1];
        Sjyx.login(activity, loginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                login[0] = obj;
            }
        });
        waitFor(login);
        LoginMessageInfo user = (LoginMessageInfo) login[0];
        assertEquals("success", user.getResult());
        assertNotNull(BackendStub.account(user.getUid()));

        // level, role id, role name, role level, zone id, zone name, balance, vip, party
        Sjyx.setExtData(activity, "", "scene1", "role-1", "Hero", "12", "1", "Zone 1", "0", "0", "", 1700000000L, 1700000000L);
        final Object[] closed = new Object[1];
        ApiListenerInfo payListener = new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                closed[0] = obj;
            }
        };
        Sjyx.payment(activity, payment("game-bill-1"), payListener);
        waitFor(closed);
        assertEquals("close", closed[0]);
        // Exactly one order, so a single payment sends once.
        assertEquals(1, backend.orders.size());
        BackendStub.Order order = backend.orders.values().iterator().next();
        assertEquals("game-bill-1", order.params.get("orderid"));
        assertEquals(user.getUid(), order.uid);
        assertEquals("6", order.amount);
        assertEquals("uc", order.payClass);
        assertEquals("init, login and order go through TLS", "[]", backend.cleartext.toString());

        // Two orders placed while the blend layer's pool is busy are both sent.
        final CountDownLatch busy = new CountDownLatch(1);
        // Three tasks block on the latch, so the next two payments are submitted while the pool is
        // occupied and must wait, not be dropped.
        for (int i = 0; i < 3; i++) {
            RhManager.getInstance().channelCore.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        busy.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            });
        }
        Sjyx.payment(activity, payment("game-bill-2"), payListener);
        Sjyx.payment(activity, payment("game-bill-3"), payListener);
        // Released only after both payments are submitted.
        busy.countDown();
        // Waits until all three orders are in, about 5 s at most.
        for (int i = 0; i < 500 && backend.orders.size() < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Compared as a set so the check holds whatever order the orders arrive or are stored in.
        Set<String> bills = new HashSet<String>();
        for (BackendStub.Order placed : backend.orders.values()) {
            bills.add(placed.params.get("orderid"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("game-bill-1", "game-bill-2", "game-bill-3")), bills);
    }

    private static SjyxPaymentInfo payment(String billNo) {
        SjyxPaymentInfo pay = new SjyxPaymentInfo();
        pay.setAppId(APP_ID);
        pay.setAppKey(APP_KEY);
        pay.setServerId("1");
        pay.setAmount("6");
        pay.setBillNo(billNo);
        pay.setExtraInfo("extra");
        pay.setProductId("gem60");
        pay.setProductname("60 gems");
        return pay;
    }

    @Test
    public void initReplyResultFalseTellsTheGameFail() throws Exception {
        RhBackend.initResult = false;
        init();
        assertEquals("fail", initResult);
    }

    @Test
    public void initNoticeShowsAndInitGoesOnWhenItCloses() throws Exception {
        RhBackend.initNoticeUrl = "http://gateway.sdkcloud.example/notice/1.html";
        init();
        // Init waits while the notice screen is open.
        assertNull(initResult);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), shown.getComponent().getClassName());
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, shown).setup().get();
        assertEquals("公告", notice.titleView.getText().toString());
        assertEquals(RhBackend.initNoticeUrl, shadowOf(notice.webView).getLastLoadedUrl());
        // Cleared so waitForInit below waits for the init result instead of stopping at a started
        // screen.
        RhBackend.initNoticeUrl = null;
        notice.closeButton.performClick();
        waitForInit();
        assertTrue(notice.isFinishing());
        assertEquals("success", initResult);
    }

    @Test
    public void optionalUpdateShowsAndInitGoesOnAfterLater() throws Exception {
        RhBackend.initUpdateUrl = "http://gateway.sdkcloud.example/game.apk";
        // With type "2" the dialog offers both 立即更新 and 下次更新, and init waits for the player.
        RhBackend.initUpdateType = "2";
        RhBackend.initUpdateInfo = "<p>新版本 2.0</p>";
        init();
        assertNull("init waits for the player", initResult);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(button(dialog.getWindow().getDecorView(), "立即更新"));
        button(dialog.getWindow().getDecorView(), "下次更新").performClick();
        waitForInit();
        assertFalse(dialog.isShowing());
        assertEquals("success", initResult);
    }

    @Test
    public void initResultWithoutAMessageTellsTheGameFail() throws Exception {
        init();
        // Reset so only the task run below decides the result.
        initResult = null;
        // The task is run directly with a null message; the game must still hear fail.
        new InitResultTask(new InitResultDispatcher(RhManager.getInstance()), null, 1012, activity).run();
        assertEquals("fail", initResult);
    }

    @Test
    public void emptyRepliesAndLoginWithoutDataParseWithoutThrowing() {
        // Empty replies give null, and a login reply with null Data gives a message whose uid is
        // null.
        assertNull(new InitMessage().parseInitMessage(""));
        assertNull(new UserMessage().parseUserMessage(""));
        assertNull(new PayMessage().parsePayMessage(""));
        assertNull(new UserMessage().parseUserMessage("{\"Result\":false,\"Msg\":\"登录失败\",\"Data\":null}").getUid());
    }

    /**
     * Depth-first search for a shown Button with exactly this text; null if none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && view.isShown()) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void init() throws Exception {
        // Init starts the permission screen first; the helper builds it so init can go on.
        Sjyx.initInterface(activity, APP_ID, APP_KEY, "", false, new InitListener() {
            @Override
            public void Success(String msg) {
                initResult = "success";
            }

            @Override
            public void fail(String msg) {
                initResult = "fail";
            }
        });
        // The runtime permissions come first (granted in setUp).
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, permission).setup();
        waitForInit();
    }

    /** Until init answers the game or (with a notice) a screen opens or (with an update) its dialog shows. */
    private void waitForInit() throws InterruptedException {
        // Stops after 500 rounds of 10 ms, about 5 s, if none of the three happens.
        for (int i = 0; i < 500 && initResult == null
                && (RhBackend.initNoticeUrl == null || shadowOf(activity).peekNextStartedActivity() == null)
                && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private LoginInfo loginInfo() {
        LoginInfo info = new LoginInfo();
        info.setAppid(APP_ID);
        info.setAppkey(APP_KEY);
        info.setServer_id("1");
        return info;
    }

    /**
     * The class is whatever the intent names, so the cast cannot be checked.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loginActivity(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void waitFor(Object[] box) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms for background threads.
        for (int i = 0; i < 500 && box[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
