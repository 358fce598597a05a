package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galneza.analysis.ANSManager;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

/**
 * Hooks that SjyxSDK calls first in each entry point: each forwards the call to the local test
 * apk (LocalTestHelper, active only once loaded) and the lifecycle ones to the analytics.
 */
public class CoreManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    private LocalTestHelper helper() {
        return LocalTestHelper.getInstance();
    }

    public void applicationInit(Context context) {
        helper().loadTestApk(context);
    }

    public void applicationDestroy(Context context) {
        // No Activity is at hand here, so null is passed.
        helper().forwardLog(null, "applicationDestroy");
    }

    /**
     * Only the call and its time are forwarded; the arguments are not passed on.
     */
    public void init(Context context, int appId, String appKey, String channel, Boolean debug, InitListener listener) {
        helper().setInitTime();
        helper().forwardInitInterface();
    }

    public void startWelcome(Activity activity) {
        helper().forwardStartWelcome();
    }

    public void setExtData(Context context, String serverid, String actionname, String currency, String currencybalance,
                           String examp3, String paymenttype, String failedreason, String paycontent, String paytime, String status) {
        // The two trailing 0L values are always passed as fixed numbers; every other argument is
        // forwarded as given.
        helper().forwardSetExtData(context, serverid, actionname, currency, currencybalance, examp3, paymenttype,
                failedreason, paycontent, paytime, status, 0L, 0L);
    }

    public void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        // info and listener are not forwarded.
        helper().forwardLogin();
    }

    public void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        helper().forwardPay(activity, info, listener);
    }

    public void exit(Activity activity, ExitListener listener) {
        helper().forwardExit(activity);
    }

    public void setUserListener(UserApiListenerInfo info) {
        helper().forwardSetUserListener();
    }

    public void onCreate(Activity activity) {
        helper().forwardLog(activity, "onCreate");
    }

    public void onResume(Activity activity) {
        // Only resume and pause also reach the analytics, and that happens before the forward.
        ANSManager.getInstance(activity).onResume(activity);
        helper().forwardLog(activity, "onResume");
    }

    public void onPause(Activity activity) {
        ANSManager.getInstance(activity).onPause(activity);
        helper().forwardLog(activity, "onPause");
    }

    public void onStop(Activity activity) {
        helper().forwardLog(activity, "onStop");
    }

    public void onDestroy(Activity activity) {
        helper().forwardLog(activity, "onDestroy");
    }

    public void onRestart(Activity activity) {
        helper().forwardLog(activity, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        helper().forwardLog(null, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The only hook that checks isLoaded itself; every other hook always calls the helper.
        if (LocalTestHelper.isLoaded()) {
            helper().forwardActivityResult(requestCode, resultCode, data);
        }
    }
}
