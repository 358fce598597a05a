package com.galneza.module.charge;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.FreshGame;
import com.galneza.backend.BackendStub;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.component.PermissionActivity;
import com.galneza.utils.ResourceUtils;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in player pays through the game-facing API: the cashier shows the backend's pay
 * methods; WeChat is absent on this device; platform coins are short; a voucher lowers the amount
 * and a card order is left unpaid; a switched card asks for its amount again; closing tells the
 * game.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    private BackendStub backend;
    private Application app;
    private Activity game;
    /**
     * Everything the game's payment listener receives, in order; the close test expects "close" as
     * the first entry.
     */
    private final List<Object> told = new ArrayList<Object>();
    /**
     * Set by openCashier or by the default-cashier test; label, choose and view read it, so they
     * work only after one of those has run.
     */
    private ActivityController<PaymentActivity> cashier;
    /** The uid the game was given at login; it pays for this player. */
    private String uid;

    /**
     * Order matters: init must finish before login, and the uid comes from the login result, so
     * every test starts with a logged-in player.
     */
    @Before
    public void setUp() throws Exception {
        backend = FreshGame.start();
        app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> gameController = Robolectric.buildActivity(Activity.class).create();
        game = gameController.get();
        // The SDK hears of the game activity's creation before it is started and resumed, in the
        // order a device calls them.
        Sjyx.onCreate(game);
        gameController.start().resume();
        // Slot 0 holds the init result and slot 1 the login result; an array lets the anonymous
        // listeners write them.
        final Object[] got = new Object[2];
        FreshGame.init(game, got);
        // Robolectric records started activities without launching them, so the permission screen
        // that init opens is built by hand, or init never goes on.
        Robolectric.buildActivity(PermissionActivity.class, nextStarted()).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0] != null;
            }
        });
        Sjyx.login(game, new LoginInfo(), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                got[1] = obj;
            }
        });
        // The login screen has to be built the same way for the login, automatic or not, to run.
        ActivityController<LoginAcivity> login = Robolectric.buildActivity(LoginAcivity.class, nextStarted()).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[1] != null;
            }
        });
        // The login screen's lifecycle is run to its end so that only the game and, later, the
        // cashier are live.
        login.pause().stop().destroy();
        uid = ((LoginMessageInfo) got[1]).getUid();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Idles first so that startActivity calls posted to the main looper have run; returns null
     * when nothing was started, and callers then fail on getComponent.
     */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds, each advancing the looper clock 10 ms and sleeping 10 ms: about 5 s
        // of looper time. The real sleep lets work off the main thread, such as backend replies,
        // post its results.
        for (int i = 0; i < 500 && !done.call(); i++) {
            // Lets the SDK's short delays (the automatic login's 1.5 s) run as well.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Checked once more after the loop; the message lists the backend's requests and the last
        // toast.
        assertTrue("timed out; backend saw " + backend.requests + ", last toast " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    /** The game asks to pay 6 yuan; the cashier opens and loads the pay methods. */
    private GridView openCashier() throws Exception {
        SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setAppId(Integer.parseInt(BackendStub.DEFAULT_APP_ID));
        info.setAppKey(BackendStub.DEFAULT_APP_KEY);
        // Passed as a string; the cashier shows it as "6.0".
        info.setAmount("6");
        // A time-based bill number; two calls within the same millisecond would share it.
        info.setBillNo("G" + System.currentTimeMillis());
        info.setSubject("60钻石");
        info.setProductname("钻石");
        info.setServerId("1");
        info.setUid(uid);
        info.setGameuid("");
        Sjyx.payment(game, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                told.add(obj);
            }
        });
        Intent pay = nextStarted();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        cashier = Robolectric.buildActivity(PaymentActivity.class, pay).setup();
        final GridView grid = (GridView) cashier.get().findViewById(ResourceUtils.getId(cashier.get(), "grid"));
        // The grid's adapter is set only when the backend's pay methods arrive, so both a null
        // adapter and an empty one mean not loaded yet.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        return grid;
    }

    /**
     * getView with no convertView builds a fresh row on every call; position must be below
     * getCount().
     */
    private String label(GridView grid, int position) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(ResourceUtils.getId(cashier.get(), "tv_type"))).getText().toString();
    }

    private void choose(GridView grid, int position) {
        // The position doubles as the item id; the idle runs what the click posts.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowLooper.idleMainLooper();
    }

    private View view(String id) {
        return cashier.get().findViewById(ResourceUtils.getId(cashier.get(), id));
    }

    @Test
    public void loggedInPlayerSeesTheBackendsPayMethods() throws Exception {
        GridView grid = openCashier();

        ListAdapter adapter = grid.getAdapter();
        // The backend's default order; position 3 is the card method, whose pay class the
        // switching test replaces through payConfigs.get(3).
        assertEquals(4, adapter.getCount());
        assertEquals("平台币", label(grid, 0));
        assertEquals("微信支付", label(grid, 1));
        assertEquals("支付宝", label(grid, 2));
        assertEquals("充值卡", label(grid, 3));
        TextView amount = (TextView) cashier.get().findViewById(ResourceUtils.getId(cashier.get(), "tv_amount"));
        assertEquals("充值金额：￥6.0", amount.getText().toString());
        // A platform-coin method makes the cashier show the balance, which starts at zero.
        final TextView coins = (TextView) cashier.get().findViewById(ResourceUtils.getId(cashier.get(), "tv_info"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return coins.getText().length() > 0;
            }
        });
        // The balance may be printed as "0" or "0.0"; both are accepted.
        assertTrue(coins.getText().toString(), coins.getText().toString().matches("您当前拥有0(\\.0)?平台币"));
    }

    @Test
    public void weChatIsAskedForAndAlipayOpensTheOrdersPayPage() throws Exception {
        GridView grid = openCashier();
        // WeChat pays in its app, which this device does not have: no order is made.
        choose(grid, 1);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.orders.isEmpty());

        // Alipay's web pay page opens on the order the backend created.
        choose(grid, 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !backend.orders.isEmpty();
            }
        });
        // The order map was empty before the choice, so the first value is the order just made.
        final BackendStub.Order order = backend.orders.values().iterator().next();
        assertEquals("alipay", order.payClass);
        final WebView page = (WebView) view("wv_pay");
        assertNotNull("the pay page is shown", page);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf(page).getLastLoadedUrl();
                return url != null && url.contains(order.billno);
            }
        });
    }

    @Test
    public void tooFewPlatformCoinsIsRefusedWithTheServersMessage() throws Exception {
        GridView grid = openCashier();
        choose(grid, 0);

        final TextView tips = (TextView) view("ptb_empty_tips");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tips.getVisibility() == View.VISIBLE && tips.getText().length() > 0;
            }
        });
        assertEquals("平台币余额不足，请先充值", tips.getText().toString());
        assertTrue("no order is made", backend.orders.isEmpty());
        // A refused payment leaves the cashier open and keeps the game's listener silent.
        assertFalse(cashier.get().isFinishing());
        assertTrue("the game is not told", told.isEmpty());
    }

    @Test
    public void voucherChosenInTheListLowersTheAmountAndTheCardOrderIsLeftUnpaid() throws Exception {
        // Two vouchers on the 6-yuan order, of 5 and of 2: the best gives 6 − 5 = 1.0 to pay, the
        // chosen one 6 − 2 = 4.0.
        backend.grantVoucher(uid, 5, 6);
        BackendStub.Voucher chosen = backend.grantVoucher(uid, 2, 6);
        GridView grid = openCashier();
        final TextView toPay = (TextView) view("tv_pay_amount");

        // The vouchers load and the best one is applied; the player then picks the other in the list.
        view("layout_coupon").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "￥1.0".equals(toPay.getText().toString());
            }
        });
        // A second click opens the voucher list as the dialog fragment tagged "dialog".
        view("layout_coupon").performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment list = (DialogFragment) cashier.get().getFragmentManager().findFragmentByTag("dialog");
        GridView vouchers = (GridView) list.getDialog().findViewById(ResourceUtils.getId(cashier.get(), "gd_coupon"));
        assertEquals(2, vouchers.getAdapter().getCount());
        // Position 1 is the voucher of 2, as the amount of 4.0 shows.
        vouchers.performItemClick(vouchers.getAdapter().getView(1, null, vouchers), 1, 1);
        assertEquals("￥4.0", toPay.getText().toString());

        // The card page: a China Mobile card of 6, its number and password, 立即充值.
        choose(grid, 3);
        ((RadioGroup) view("groud")).getChildAt(0).performClick();
        ((TextView) view("et_num")).setText("12345678901234567");
        ((TextView) view("et_pwd")).setText("123456789012345678");
        view("btn_charge").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "订单已提交，等待支付结果".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        BackendStub.Order order = backend.orders.values().iterator().next();
        // The pay class comes from the card chosen by the first radio button.
        assertEquals("CMJFK00010001", order.payClass);
        // The order carries the voucher picked in the list, not the one applied first.
        assertEquals(String.valueOf(chosen.id), order.params.get("voucherId"));
        // After the card order is submitted the cashier finishes although the order is still
        // unpaid.
        assertTrue(cashier.get().isFinishing());
    }

    @Test
    public void switchingTheCardAsksForItsAmountAgain() throws Exception {
        // The card pages of both pay classes: 19pay cards and yeepay cards.
        for (String payClass : new String[]{"19pay", "yeepay"}) {
            // Cleared on every pass so the emptiness check and the first-order read refer to this
            // pay class alone.
            backend.orders.clear();
            // Set before openCashier so the cashier loads the changed method.
            backend.payConfigs.get(3).put("PayClass", payClass);
            choose(openCashier(), 3);
            ((RadioGroup) view("groud")).getChildAt(0).performClick();
            // The player switches from the China Mobile card to the China Unicom one and charges.
            ViewGroup cards = (ViewGroup) ((ViewGroup) view("rl_container")).getChildAt(0);
            int[] at = new int[2];
            // The second card is tapped by a down and an up one pixel inside its top-left corner,
            // sent to the card row so the row's own touch handling picks it.
            cards.getChildAt(1).getLocationOnScreen(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
            }
            // Half a second of looper time lets the switch settle before the fields are filled.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            ((TextView) view("et_num")).setText("12345678901234567");
            ((TextView) view("et_pwd")).setText("123456789012345678");
            view("btn_charge").performClick();
            // Half a real second gives a request time to reach the backend, so the empty order map
            // below means none was sent.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertTrue(payClass + ": no order without an amount", backend.orders.isEmpty());

            ((RadioGroup) view("groud")).getChildAt(0).performClick();
            view("btn_charge").performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !backend.orders.isEmpty();
                }
            });
            // The order takes the switched card's pay class once an amount is picked again.
            assertEquals("LTJFK00020000", backend.orders.values().iterator().next().payClass);
        }
    }

    @Test
    public void defaultCashierLoadsTheOrdersPageAndAlipayAnswersUnpaid() throws Exception {
        // The user centre's re-charge of an earlier order opens the cashier with a pay info of type 2.
        PaymentInfo info = new PaymentInfo();
        info.setBillNo("G20261212");
        info.setAppId(Integer.parseInt(BackendStub.DEFAULT_APP_ID));
        info.setAppKey(BackendStub.DEFAULT_APP_KEY);
        info.setUid(uid);
        // Type 2 makes the cashier load the order's web page instead of the pay-method grid.
        info.setType(2);
        // The cashier reads its pay info from the "sj_pay_info" extra.
        Intent pay = new Intent(game, PaymentActivity.class).putExtra("sj_pay_info", info);
        cashier = Robolectric.buildActivity(PaymentActivity.class, pay).setup();
        final WebView page = (WebView) cashier.get().findViewById(ResourceUtils.getId(cashier.get(), "wv_pay"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf(page).getLastLoadedUrl();
                return url != null && url.contains("/pay/page");
            }
        });
        BackendStub.Order order = backend.orders.values().iterator().next();
        assertEquals(uid, order.uid);

        // The page's Alipay link goes to the Alipay SDK, which leaves the order unpaid.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startApp?order=" + order.billno));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("支付失败:6001");
            }
        });
        // An unpaid answer leaves the cashier open.
        assertFalse(cashier.get().isFinishing());
    }

    @Test
    public void closingTheCashierTellsTheGameClose() throws Exception {
        openCashier();
        cashier.get().findViewById(ResourceUtils.getId(cashier.get(), "paybase_close")).performClick();
        // The close button only finishes; the game hears of it after the lifecycle is run through
        // destroy, so the wait comes after.
        assertTrue(cashier.get().isFinishing());
        cashier.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !told.isEmpty();
            }
        });
        assertEquals("close", told.get(0));
    }
}
