package com.h5.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.backend.BackendStub;
import com.galneza.common.ApiListenerInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.point.FloatViewManager;
import com.galneza.utils.ResourceUtils;
import com.h5.activity.MainActivity;
import com.h5.normal.H5Game;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host launcher (stand-in for an Android device): starts the backend stand-in on 127.0.0.1, then
 * the H5 shell's launcher activity com.h5.activity.MainActivity under Robolectric, lets every
 * activity the program starts run as the device would, prints what the screen shows at each step
 * (init, login, game page with the floating ball, follow gift, pay, exit) and writes PNGs of the game
 * screen, the follow dialog, the cashier and the exit dialog to target/start.png, follow.png,
 * cashier.png and exit.png.
 * Run with `mvn -B -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        BackendStub.start();
        // the player allows the permissions the SDK asks for before init
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        step("started", activity);

        drive(20000, new Callable<Boolean>() {
            public Boolean call() {
                return AppConfig.initialized;
            }
        });
        step("init reached Success", activity);

        final WebView webView = (WebView) activity.findViewById(com.h5.game.R.id.web_view);
        Activity login = drive(30000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(webView).getLastLoadedUrl() != null;
            }
        });
        if (login != null) {
            step("login", login);
        }
        // the login screen has closed: the device resumes the game's screen, and the SDK puts its ball over it
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        step("game page", activity);
        System.out.println("[start] game URL: " + shadowOf(webView).getLastLoadedUrl());
        View ball = activity.getWindow().getDecorView().findViewById(FloatViewManager.FLOAT_VIEW_ID);
        System.out.println("[start] floating ball over the game: "
                + (ball != null && ball.getVisibility() == View.VISIBLE ? "shown" : "not shown"));
        snapshot(activity, new File("target/start.png"));

        // the game offers its follow gift to a role created after the gift's start
        if (H5Game.getInstance().hasFollow("r-1", "role", "1700000000", "s1", "一区", "0", "0", "")) {
            H5Game.getInstance().onFollow(new ApiListenerInfo());
            shadowOf(Looper.getMainLooper()).idle();
            step("follow gift", activity);
            snapshot(ShadowDialog.getLatestDialog(), new File("target/follow.png"));
            ShadowDialog.getLatestDialog().dismiss();
        }

        // the game asks to pay for an item: the SDK's cashier opens
        H5Game.getInstance().Pay("6", "A1", "", "60元宝", "s1", "role", "12", "r-1", "g-1", "60", "item.60");
        Activity cashier = drive(5000, never);
        if (cashier != null) {
            snapshot(cashier, new File("target/cashier.png"));
            pressEachPayMethod(cashier);
        }

        // back on the game's screen the player presses Back: the exit dialog shows init's picture
        activity.onBackPressed();
        final Dialog exit = ShadowDialog.getLatestDialog();
        drive(5000, new Callable<Boolean>() {
            public Boolean call() {
                ImageView picture = (ImageView) exit.findViewById(ResourceUtils.getId(activity, "iv_exit"));
                return picture.getDrawable() != null;
            }
        });
        step("back pressed", activity);
        snapshot(exit, new File("target/exit.png"));
    }

    /**
     * The player presses each pay method in turn and reads the answer; on the card page, a card of
     * the first carrier with its number and password, then 立即充值.
     */
    private static void pressEachPayMethod(Activity cashier) throws Exception {
        GridView grid = (GridView) cashier.findViewById(ResourceUtils.getId(cashier, "grid"));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            ShadowToast.reset();
            grid.performItemClick(tile, i, i);
            drive(2000, never);
            View charge = cashier.findViewById(ResourceUtils.getId(cashier, "btn_charge"));
            if (charge != null && charge.isShown()) {
                ((RadioGroup) cashier.findViewById(ResourceUtils.getId(cashier, "groud"))).getChildAt(0).performClick();
                ((TextView) cashier.findViewById(ResourceUtils.getId(cashier, "et_num"))).setText("12345678901234567");
                ((TextView) cashier.findViewById(ResourceUtils.getId(cashier, "et_pwd"))).setText("123456789012345678");
                charge.performClick();
                drive(2000, never);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            step("pressed " + ((TextView) tile.findViewById(ResourceUtils.getId(cashier, "tv_type"))).getText()
                    + (toast == null ? "" : " (message: " + toast + ")"), cashier);
            for (BackendStub.Order order : BackendStub.current.orders.values()) {
                System.out.println("[start]   the backend holds order " + order.billno + " (" + order.payClass + ", "
                        + order.amount + "), unpaid");
            }
        }
    }

    private static final Callable<Boolean> never = new Callable<Boolean>() {
        public Boolean call() {
            return false;
        }
    };

    /**
     * Runs the main looper (its clock in 50 ms steps) and starts every activity the program asks
     * for, until done answers true or maxMillis of looper time have passed. Returns the last
     * activity started.
     */
    public static Activity drive(long maxMillis, Callable<Boolean> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity last = null;
        for (long t = 0; t < maxMillis && !done.call(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Activity started = launch(next);
                if (started != null) {
                    last = started;
                }
            }
            Thread.sleep(10);
        }
        return last;
    }

    /** Starts an activity of this app as the device would; others (browser, settings) are only printed. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            step("opened", activity);
            return activity;
        } catch (Exception e) {
            System.out.println("[start] not an activity of this app: " + intent);
            return null;
        }
    }

    public static void step(String name, Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            text.append(" / over it a dialog:");
            collect(dialog.getWindow().getDecorView(), text);
        }
        System.out.println("[start] " + name + ": " + activity.getClass().getSimpleName() + " shows" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        write(root, file);
    }

    /** A dialog as its window laid it out. */
    static void snapshot(Dialog dialog, File file) throws Exception {
        write(dialog.getWindow().getDecorView(), file);
    }

    private static void write(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + file.getPath());
    }
}
