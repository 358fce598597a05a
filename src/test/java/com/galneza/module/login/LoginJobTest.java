package com.galneza.module.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.LoginAcivity;
import com.galneza.config.AppConfig;
import com.galneza.utils.GameBoxLauncher;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.GiftCodeDialog;
import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.SetPasswordDialog;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.WebDialog;
import com.pelmetor.user.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A player logs in, registers or recovers a password: the game calls Sjyx.login, the player works
 * the login screens (typing into the fields, pressing the buttons) and the game's listener hears
 * the result. The backend is the stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginJobTest.DeviceBackActivity.class)
public class LoginJobTest {

    /**
     * Robolectric's own Activity shadow answers onBackPressed with finish(); a device first pops
     * the fragment back stack (register and find-password screens return to the form that way).
     */
    @Implements(Activity.class)
    public static class DeviceBackActivity extends ShadowActivity {
        @RealObject
        private Activity realActivity;

        @Implementation
        @Override
        protected void onBackPressed() {
            // Calls the framework's own onBackPressed, past the shadow's finish().
            reflector(ActivityDirect.class, realActivity).onBackPressed();
        }
    }

    @ForType(Activity.class)
    interface ActivityDirect {
        @Direct
        void onBackPressed();
    }

    private BackendStub backend;
    private Application app;
    private Activity game;
    private LoginAcivity screen;
    private final List<LoginMessageInfo> logins = new ArrayList<LoginMessageInfo>();

    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Also run between phases of a test to have the game start again.
        FreshGame.newProcess();
    }

    /** Runs the main looper (its clock in 50 ms steps) and opens what the SDK starts. */
    private void drive(Callable<Boolean> done) throws Exception {
        // At most 20000 ms of looper time in 50 ms steps, 400 rounds, each with a 5 ms real sleep
        // for work off the main thread.
        for (int t = 0; t < 20000 && !done.call(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            // Every activity started since the last round is built; intents without a component,
            // for other apps, are skipped. screen keeps the last login screen.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity started = Robolectric.buildActivity(type, next).setup().get();
                if (started instanceof LoginAcivity) {
                    screen = (LoginAcivity) started;
                }
            }
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Rounds up to whole 50 ms steps: idle(100) is 2 steps, idle(1000) is 20.
     */
    private void idle(int millis) throws Exception {
        for (int t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The game inits the SDK and asks for a login; the login screen opens. */
    private void gameAsksForLogin() throws Exception {
        // The init result is not read here; AppConfig.initialized is waited for instead.
        FreshGame.init(game, new Object[1]);
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return AppConfig.initialized;
            }
        });
        // Cleared so drive waits for the login screen this call opens, not an earlier one.
        screen = null;
        Sjyx.login(game, new LoginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                logins.add((LoginMessageInfo) obj);
            }
        });
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return screen != null;
            }
        });
    }

    /** The account form (LoginFragment2) is on the screen. */
    private void waitForForm() throws Exception {
        drive(new Callable<Boolean>() {
            public Boolean call() {
                // find gives null until the form is inflated, so both checks are needed.
                return find("useelogin") != null && find("useelogin").isShown();
            }
        });
    }

    private void waitForLogin() throws Exception {
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return !logins.isEmpty();
            }
        });
    }

    private void waitForToast(final String text) throws Exception {
        drive(new Callable<Boolean>() {
            public Boolean call() {
                // String.valueOf turns a missing toast into "null", so contains never meets a
                // null.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text);
            }
        });
    }

    private View find(String id) {
        return screen.findViewById(ResourceUtils.getId(screen, id, "id"));
    }

    /** The shown view with this id (register and find-password pages repeat some ids). */
    private View shown(String id) {
        return shown(screen.getWindow().getDecorView(), ResourceUtils.getId(screen, id, "id"));
    }

    /**
     * Depth first, skipping hidden subtrees; the first shown match wins.
     */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(String id, String text) {
        EditText field = (EditText) shown(id);
        assertNotNull(id + " is on the screen", field);
        field.setText(text);
    }

    private void press(String id) throws Exception {
        View button = shown(id);
        assertNotNull(id + " is on the screen", button);
        button.performClick();
        // 100 ms of looper time lets the click's posted work run.
        idle(100);
    }

    private void logInWithForm(String name, String password) throws Exception {
        type("usernamedt", name);
        type("etPwd", password);
        press("useelogin");
        waitForLogin();
    }

    @Test
    public void newAccountRegistersAndTheGameReceivesItsLogin() throws Exception {
        // Without this, a first launch logs a visitor account in by itself, as the visitor test
        // shows.
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();

        press("tvBtnRegister");
        press("rbtn_sj_reg");
        type("et_username_sj", "newplayer01");
        type("et_pwd_sj", "pass-1234");
        press("btn_sj_reg");
        // The account is saved on registration, before the login that follows it.
        waitForToast("注册成功");
        // the new account is kept at once, before its first login
        assertTrue(app.getSharedPreferences("SJ_USERMANEGER", Context.MODE_PRIVATE).getString("sj_user", "")
                .contains("\"newplayer01\""));
        waitForLogin();

        assertNotNull(BackendStub.account("newplayer01"));
        LoginMessageInfo login = logins.get(0);
        assertEquals("success", login.getResult());
        assertEquals("newplayer01", login.getUserName());
        assertEquals(BackendStub.account("newplayer01").uid, login.getUid());
        assertNotNull(login.getToken());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheGameIsNotTold() throws Exception {
        backend.addAccount("player0001", "right-pass");
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();

        type("usernamedt", "player0001");
        type("etPwd", "wrong-pass");
        press("useelogin");
        waitForToast("密码错误");
        // A further second lets a late login show up in logins.
        idle(1000);

        assertEquals("登录失败：密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logins.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNextLoginOfTheSavedUserIsAutomatic() throws Exception {
        backend.addAccount("player0002", "pass-0002");
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();
        logInWithForm("player0002", "pass-0002");
        assertEquals("player0002", logins.get(0).getUserName());

        // the game starts again: the saved player is logged in without a tap
        FreshGame.newProcess();
        logins.clear();
        gameAsksForLogin();
        waitForLogin();

        assertEquals("success", logins.get(0).getResult());
        assertEquals("player0002", logins.get(0).getUserName());
        assertEquals(BackendStub.account("player0002").uid, logins.get(0).getUid());
        // The form's views were never inflated, so find returns null.
        assertNull("the account form never showed", find("useelogin"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        backend.addAccount("player0003", "old-pass").phone = "13800000003";
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();

        press("tvBtnFindPwd");
        type("et_userName", "player0003");
        type("et_phone", "13800000003");
        press("btn_get_code");
        waitForToast("验证码已发送");
        // The backend keeps the code it sent to this number.
        String code = backend.lastSmsCode("13800000003");
        assertNotNull(code);

        type("et_code", code);
        type("et_pwd", "new-pass-3");
        press("btn_get_pwd");
        waitForLogin();

        assertEquals("new-pass-3", BackendStub.account("player0003").password);
        assertEquals("success", logins.get(0).getResult());
        assertEquals("player0003", logins.get(0).getUserName());
    }

    @Test
    public void anEmptyFieldGetsTheCodesOwnPrompt() throws Exception {
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();
        press("tvBtnRegister");

        // phone registration: no number typed, then no code asked for
        press("tv_btn_code");
        assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
        type("et_pwd_sj", "pass-1234");
        press("btn_phone_reg");
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void oneKeyLoginLogsInTheAccountOfTheDevicesNumber() throws Exception {
        // init turns carrier one-key login on; the device has a ready SIM with its line number
        backend.initConfig.put("oneKeyLogonOpen", true);
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setLine1Number("13800000015");
        gameAsksForLogin();
        waitForLogin();

        assertEquals("13800000015", logins.get(0).getUserName());
        assertEquals(BackendStub.account("13800000015").uid, logins.get(0).getUid());

        // another device, with no saved account and no SIM: a random (visitor) account logs in instead
        app.getSharedPreferences("SJ_USERMANEGER", Context.MODE_PRIVATE).edit().clear().commit();
        new File(Environment.getExternalStorageDirectory(), "49app/sjuser.dat").delete();
        FreshGame.newProcess();
        logins.clear();
        // With no SIM, one-key login is not available.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        gameAsksForLogin();
        waitForLogin();

        assertTrue(BackendStub.account(logins.get(0).getUserName()).visitor);
    }

    @Test
    public void theGameBoxApkForThirdPartyLoginIsNotLeftWritableByOtherApps() throws Exception {
        GameBoxLauncher launcher = new GameBoxLauncher(game);
        launcher.ensureGameBoxInstalled(); // no game box on the device: its apk is copied to the cache
        Path apk = new File(game.getCacheDir(), "temp.apk").toPath();
        // Narrowed to the owner first, so any read access for others must come from
        // installCachedApk.
        Files.setPosixFilePermissions(apk, PosixFilePermissions.fromString("rw-------")); // as a device makes it
        launcher.installCachedApk();
        // Polls for up to about 3 s, since the permissions change later than the call returns.
        for (int i = 0; i < 300 && !Files.getPosixFilePermissions(apk).contains(PosixFilePermission.OTHERS_READ); i++) {
            Thread.sleep(10);
        }
        Set<PosixFilePermission> perms = Files.getPosixFilePermissions(apk);
        assertTrue("the installer can read it: " + perms, perms.contains(PosixFilePermission.OTHERS_READ));
        assertFalse("no other app can write it: " + perms, perms.contains(PosixFilePermission.OTHERS_WRITE));
    }

    /** The dialog of this type on the screen, or null. */
    private static Dialog showing(Class<? extends Dialog> type) {
        // Looks through every shown dialog, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private Dialog waitForDialog(final Class<? extends Dialog> type) throws Exception {
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return showing(type) != null;
            }
        });
        return showing(type);
    }

    @Test
    public void theAppsNoticeAndRealNameFormFollowALoginInTurn() throws Exception {
        backend.addAccount("player0005", "pass-0005");
        backend.loginConfig.put("notice", Collections.singletonMap("url", "http://nsdk.host-a.example/pages/notice.html"));
        backend.loginConfig.put("newValidateConfig", Collections.singletonMap("logOn", Collections.singletonMap("isOpen", true)));
        AppConfig.isFirstLaunch = false;
        gameAsksForLogin();
        waitForForm();
        logInWithForm("player0005", "pass-0005");

        // the notice comes first; the real-name form waits in the queue until it closes
        Dialog notice = waitForDialog(WebDialog.class);
        TextView title = (TextView) notice.findViewById(ResourceUtils.getId(game, "tv_Title", "id"));
        assertEquals("公告", title.getText().toString());
        // With the notice open for half a second the real-name form has still not shown.
        idle(500);
        assertNull(showing(IdentifyDialog.class));
        notice.findViewById(ResourceUtils.getId(game, "close", "id")).performClick();
        assertFalse(notice.isShowing());

        final Dialog form = waitForDialog(IdentifyDialog.class);
        ((EditText) form.findViewById(ResourceUtils.getId(game, "et_rn_name", "id"))).setText("张三");
        ((EditText) form.findViewById(ResourceUtils.getId(game, "et_rn_id", "id"))).setText("11010119900307001X");
        form.findViewById(ResourceUtils.getId(game, "btn_bind_identify", "id")).performClick();
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return !form.isShowing();
            }
        });
        assertEquals("11010119900307001X", BackendStub.account("player0005").idCard);
        assertEquals("张三", BackendStub.account("player0005").realName);
    }

    @Test
    public void aVisitorLoginShowsTheVisitorHint() throws Exception {
        // first launch without a saved player: a random (visitor) account logs in by itself
        gameAsksForLogin();
        waitForLogin();
        String visitor = logins.get(0).getUserName();
        assertTrue(BackendStub.account(visitor).visitor);
        assertFalse("no hint on the visitor's first day", ShadowDialog.getLatestDialog() instanceof VisitorDialog);

        // the visitor comes back two days later: the saved account logs in and the hint shows
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        // The visitor's record is kept in preferences named after the account.
        game.getSharedPreferences(visitor + "_record", Context.MODE_PRIVATE).edit()
                .putString("last_login_time", twoDaysAgo).putString("first_login_time", twoDaysAgo).commit();
        FreshGame.newProcess();
        logins.clear();
        gameAsksForLogin();
        waitForLogin();
        drive(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof VisitorDialog;
            }
        });

        assertEquals(visitor, logins.get(0).getUserName());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        TextView text = (TextView) hint.findViewById(ResourceUtils.getId(game, "usertip", "id"));
        assertEquals("您正在使用游客账号，请尽快绑定手机，以免账号丢失", text.getText().toString());
    }

    @Test
    public void aFormShownAgainHidesTheKeyboardOnATouchOutsideItsFields() throws Exception {
        InputMethodManager keyboard = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
        Dialog[] forms = {new IdentifyDialog(game, 2), new GiftCodeDialog(game), new SetPasswordDialog(game)};
        String[] fields = {"et_rn_name", "et_phone", "et_psw"};
        for (int i = 0; i < forms.length; i++) {
            // Shown, dismissed and shown again, so the keyboard hiding must still work on a second
            // showing.
            forms[i].show();
            forms[i].dismiss();
            forms[i].show();
            idle(100);
            View field = forms[i].findViewById(ResourceUtils.getId(game, fields[i], "id"));
            field.requestFocus();
            keyboard.showSoftInput(field, 0);
            // A down at (1, 1) of the dialog, taken to lie outside its fields.
            forms[i].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(fields[i], shadowOf(keyboard).isSoftInputVisible());
        }
    }
}
