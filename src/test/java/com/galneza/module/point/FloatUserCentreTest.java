package com.galneza.module.point;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.UserActicity;
import com.galneza.module.user.fragment.UserWebfragmentV2;
import com.galneza.utils.ResourceUtils;
import com.pelmetor.user.LoginInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login the floating ball shows on the game's screen; a tap opens the user centre, whose
 * JavaScript bridge hands the pages the logged-in player's uid.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatUserCentreTest {

    private BackendStub backend;
    private Application app;
    private final Object[] got = new Object[2];
    private Intent userCentre;

    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper (its clock in 50 ms steps) and opens the SDK's own screens. */
    private void drive(Callable<Boolean> done) throws Exception {
        for (int t = 0; t < 20000 && !done.call(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (UserActicity.class.getName().equals(next.getComponent().getClassName())) {
                    userCentre = next;
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity(type, next).setup();
            }
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }

    private Callable<Boolean> told(final int index) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return got[index] != null;
            }
        };
    }

    @Test
    public void floatingBallOpensTheUserCentreWithThePlayersUid() throws Exception {
        ActivityController<Activity> gameController = Robolectric.buildActivity(Activity.class).create();
        Activity game = gameController.get();
        Sjyx.onCreate(game);
        gameController.start().resume();

        FreshGame.init(game, got);
        drive(told(0));

        Sjyx.login(game, new LoginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                got[1] = obj;
            }
        });
        drive(told(1));
        String uid = ((LoginMessageInfo) got[1]).getUid();
        assertTrue(uid != null && uid.length() > 0);

        // Back on the game's screen: the ball shows.
        gameController.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FloatViewV2 ball = (FloatViewV2) game.getWindow().getDecorView().findViewById(FloatViewManager.FLOAT_VIEW_ID);
        assertNotNull("the floating ball is on the game's screen", ball);
        assertEquals(View.VISIBLE, ball.getVisibility());

        ball.sideFlipped = false;
        ball.performClick();
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return userCentre != null;
            }
        });
        assertNotNull("a tap opens the user centre", userCentre);
        assertEquals(UserActicity.class.getName(), userCentre.getComponent().getClassName());

        UserActicity centre = Robolectric.buildActivity(UserActicity.class, userCentre).setup().get();
        WebView web = (WebView) centre.findViewById(ResourceUtils.getId(centre, "webview"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/index.html"));
        File page = new File(Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
        for (int i = 0; i < 300 && !page.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue("the user-centre pages are unpacked from the assets", page.exists());
        Object bridge = shadowOf(web).getJavascriptInterface(UserWebfragmentV2.JS_NAME);
        assertNotNull("the pages reach the bridge", bridge);
        String param = (String) bridge.getClass().getMethod("getAccountParam").invoke(bridge);
        JSONObject json = new JSONObject(param);
        assertEquals(uid, json.getString("uid"));
        assertEquals("8.3", json.getString("sdkversion"));
    }
}
