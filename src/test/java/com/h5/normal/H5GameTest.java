package com.h5.normal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.common.PaymentInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.component.UserActicity;
import com.galneza.module.point.FloatViewManager;
import com.galneza.module.point.FloatViewV2;
import com.galneza.module.user.fragment.UserWebfragmentV2;
import com.galneza.utils.ResourceUtils;
import com.h5.activity.MainActivity;
import com.h5.game.R;
import com.h5.host.StartHost;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 shell as MainActivity drives it (H5Game → NormalGame → com.galneza.common.Sjyx), against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class H5GameTest {

    private BackendStub backend;
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        web = (WebView) main.findViewById(R.id.web_view);
        // Every test starts once the game page has been loaded into the WebView.
        StartHost.drive(30000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private BackendStub.Account player() {
        assertEquals(1, backend.accounts.size());
        return backend.accounts.values().iterator().next();
    }

    @Test
    public void afterStartTheWebViewHoldsTheGameUrlAndTheBallOpensTheUserCentre() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the game page is opened", url);
        // String.valueOf turns a missing h5_game_url into "null", so a missing entry fails this
        // check instead of throwing.
        assertTrue(url, url.startsWith(String.valueOf(backend.initConfig.get("h5_game_url"))));
        Uri uri = Uri.parse(url);
        assertEquals(player().uid, uri.getQueryParameter("uid"));
        assertEquals(player().token, uri.getQueryParameter("token"));
        assertEquals(BackendStub.DEFAULT_APP_ID, uri.getQueryParameter("appid"));
        assertEquals("1.0.0", uri.getQueryParameter("gameVersion"));
        assertTrue(uri.getQueryParameter("timestamp").length() > 0);

        // the login screen has closed: the game's screen is back, with the floating ball over it
        controller.pause().resume();
        // Runs what the resume posted to the main looper before the ball is looked up.
        ShadowLooper.idleMainLooper();
        FloatViewV2 ball = (FloatViewV2) main.getWindow().getDecorView().findViewById(FloatViewManager.FLOAT_VIEW_ID);
        assertNotNull("the floating ball is over the game", ball);
        assertEquals(View.VISIBLE, ball.getVisibility());
        Activity centre = null;
        for (int tap = 0; tap < 2 && centre == null; tap++) {
            ball.performClick(); // a ball docked half out of sight comes back on the first tap
            centre = StartHost.drive(1000, new Callable<Boolean>() {
                public Boolean call() {
                    return false;
                }
            });
        }
        assertTrue("a tap opens the user centre", centre instanceof UserActicity);
        // The SDK's views are found by resource name through ResourceUtils. This page is a plain
        // android.webkit.WebView, unlike the game's WebView.
        android.webkit.WebView page = (android.webkit.WebView) centre.findViewById(ResourceUtils.getId(centre, "webview"));
        // The bridge methods are reached by name through getMethod, which finds only public
        // methods. Renaming one or making it non-public ends in NoSuchMethodException.
        Object bridge = shadowOf(page).getJavascriptInterface(UserWebfragmentV2.JS_NAME);
        String param = (String) bridge.getClass().getMethod("getAccountParam").invoke(bridge);
        assertEquals(player().uid, new JSONObject(param).getString("uid"));
        // its pages are unpacked into the app's own storage, where no other app can change them
        String pages = shadowOf(page).getLastLoadedUrl();
        // Uri.fromFile gives a "file:" URI, so the page must load from a path under getFilesDir().
        assertTrue(pages, pages.startsWith(Uri.fromFile(app.getFilesDir()).toString()));
        assertTrue(pages, new File(Uri.parse(pages).getPath()).exists());

        // the page's dial link on a device without a dialer leaves the user centre open
        shadowOf(app).checkActivities(true);
        bridge.getClass().getMethod("call", String.class).invoke(bridge, "4001234567");
        // The bridge's call must absorb that failure and leave the user centre running.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void aScreenOpenedAfterLoginHasTheBallAtOnce() throws Exception {
        // This is a plain Activity, so any ball on it comes from the SDK watching new screens, not
        // from MainActivity.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View ball = next.getWindow().getDecorView().findViewById(FloatViewManager.FLOAT_VIEW_ID);
        assertNotNull("the floating ball is over the new screen", ball);
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    @Test
    public void logoutLeadsToANewLogin() throws Exception {
        final String firstUrl = shadowOf(web).getLastLoadedUrl();
        assertNotNull(firstUrl);
        TextView status = (TextView) main.findViewById(R.id.tv_text);

        H5Game.getInstance().logout();
        Activity login = StartHost.drive(5000, new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        assertTrue("the login screen opens again", login instanceof LoginAcivity);
        assertEquals("the status view covers the game again", View.VISIBLE, status.getVisibility());

        // the player logs in again with the saved account
        login.findViewById(ResourceUtils.getId(login, "useelogin")).performClick();
        StartHost.drive(30000, new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends when the WebView loads a different URL, which is the page opened
                // for the new login.
                return !firstUrl.equals(shadowOf(web).getLastLoadedUrl());
            }
        });
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotEquals("the game page is opened for the new login", firstUrl, url);
        // player() still requires a single account, so the new login must reuse the saved one.
        assertEquals(player().uid, Uri.parse(url).getQueryParameter("uid"));
        assertEquals(player().token, Uri.parse(url).getQueryParameter("token"));
    }

    @Test
    public void payOpensTheCashierWithTheGamesAmountAndItem() throws Exception {
        ShadowLooper.idleMainLooper();
        // Empties the queue of started intents, so the next one read is the one Pay starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened before the game asked to pay
        }
        // "6" is the amount and "A1" ends the bill number, for example "…_A1". "60元宝" is the
        // product name.
        H5Game.getInstance().Pay("6", "A1", "", "60元宝", "s1", "剑客", "12", "r-77", "g-1", "60", "item.60");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the cashier opens", intent);
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentInfo info = intent.getParcelableExtra("sj_pay_info");
        assertEquals(6f, info.getAmount(), 0.001f);
        assertEquals("60元宝", info.getProductname());
        assertTrue(info.getBillNo(), info.getBillNo().endsWith("_A1"));
        assertEquals(BackendStub.DEFAULT_APP_ID, String.valueOf(info.getAppId()));

        // The cashier is built from the very intent Pay started, so it gets the same PaymentInfo.
        PaymentActivity cashier = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        StartHost.drive(3000, new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        StringBuilder text = new StringBuilder();
        collect(cashier.getWindow().getDecorView(), text);
        // An amount of "6" read as 6f is shown as "￥6.0".
        assertTrue("the cashier shows the game's amount: " + text, text.toString().contains("￥6.0"));
        // collect wraps each text in brackets, so this matches only a view whose whole text is
        // exactly 支付宝.
        assertTrue("and the pay methods for this player: " + text, text.toString().contains("[支付宝]"));
    }

    /**
     * Walks the tree depth first and appends each TextView's text in brackets, in child order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
