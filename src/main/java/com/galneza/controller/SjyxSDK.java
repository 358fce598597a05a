/*
 * A main-thread singleton that games call for initialisation, login, payment, exit, role-data
 * reporting and activity lifecycle events. Most public methods first hand the call to CoreManager
 * and then do their own work. Login and payment listeners and several results are held in static
 * fields and AppConfig, which later calls read. onLoginResult turns a login response into
 * AppConfig values and a fixed sequence of message codes posted through the main-looper handler,
 * and the DialogQueue made in the constructor holds dialogs for display.
 */
package com.galneza.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galneza.analysis.ANSManager;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.component.PermissionActivity;
import com.galneza.config.AppConfig;
import com.galneza.config.ChannelConfig;
import com.galneza.module.init.InitManager;
import com.galneza.module.point.FloatViewManager;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.galneza.remote.AccountClient;
import com.galneza.remote.ApiManager;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.FloatConfig;
import com.galneza.remote.bean.InitDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.params.ParamBuilder;
import com.pelmetor.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.CoreManager;
import com.galneza.utils.GameBoxLauncher;
import com.galneza.utils.Logger;
import com.galneza.utils.MetaDataUtils;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.PrefsHelper;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.FollowDialog;

import java.util.HashMap;

/**
 * DordavexSdk.
 */

public class SjyxSDK {

    // 第一次打开游戏显示欢迎界面
    private static boolean firstWelcome = true;

    private ExitDialog exitDialog;

    private FollowDialog followDialog;


    /**
     * Set by both the three-argument login and the listener form of payment, so whichever of these
     * ran last owns this field.
     */
    static ApiListenerInfo loginListener;

    static UserApiListenerInfo userListener;

    /**
     * Updated by init, login and payment; onLoginResult uses it for the float view and for saving
     * popup limits.
     */
    Activity currentActivity;

    DialogQueue dialogQueue = null;

    static volatile SjyxSDK instance = null;

    /**
     * Codes posted by onLoginResult, one for each kind of post-login dialog; they are kept apart
     * from DialogQueue's MSG_NEXT.
     */
    public static final int MSG_NOTICE = 491001;

    public static final int MSG_USER_HINT = 491002;

    public static final int MSG_POSITION = 491003;

    public static final int MSG_SET_PASSWORD = 491004;

    public static final int MSG_PWD_WINDOW = 491005;


    /**
     * Used both as the request code for the payment activity and as the message code for a failed
     * login.
     */
    public static final int FAIL_CODE = 49001;

    /**
     * Small message codes; MSG_LOGIN_SUCCESS is posted by onLoginResult before any dialog code.
     */
    public static final int MSG_PAYMENT_CLOSED = 2;
    public static final int MSG_LOGOUT = 3;

    private ApiListenerInfo listener;

    public static final int MSG_LOGIN_SUCCESS = 1;

    private SjyxSDK() {
        if (dialogQueue == null) {
            dialogQueue = new DialogQueue();
        }
    }

    /**
     * The context must be an Activity, because it is cast to one. Steps: CoreManager init, then
     * the app id and key are stored in AppConfig, then the GameBoxLauncher download starts, and
     * last the rh metadata is read.
     */
    private void initInternal(Context context, int appId, String appKey, String channel, Boolean debug
            , InitListener listener) {
        CoreManager.getInstance().init(context, appId, appKey, channel, debug, listener);
        currentActivity = (Activity) context;
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        GameBoxLauncher launcher = new GameBoxLauncher(context);
        launcher.downloadApk();
        initRh(context);
    }

    private static void sendExtData(Context context, String agent, String optAction, String CombData, String server, String rolelevel,
                                    String roleName, String zoneId, String zone, String vipLevel, String type) {
        // Nothing is reported when there is no current user.
        UserInfo info = UserManager.getInstance().getCurrentUser();
        if (info != null) {
            String uid = info.uid;
            HashMap params = ParamBuilder.roleReportParams(
                    context, AppConfig.appId, uid, agent, optAction,
                    CombData, server, rolelevel, roleName, zoneId, zone, vipLevel, type);
            AccountClient
                    .getInstance()
                    .collectUserExt(uid, AppConfig.appId + "", AppConfig.appKey, params)
                    .subscribe(new LogSubscriber(AppConfig.appKey, AppConfig.EncryptToken));
        }
    }

    public static void applicationInit(Context context) {
        CoreManager.getInstance().applicationInit(context);
        PVStatistics.getInstance(context);
    }

    public static void applicationDestroy(Context context) {
        CoreManager.getInstance().applicationDestroy(context);
    }

    public static void startWelcomanie(Activity activity) {
        CoreManager.getInstance().startWelcome(activity);
        // The static flag limits the welcome screen to once per process, and the channels "jbg"
        // and "gs" never see it. The flag is cleared either way.
        if (firstWelcome) {
            if (!"jbg".equals(ChannelConfig.channel) && !"gs".equals(ChannelConfig.channel)) {
                CommonUtils.showWelcome(activity, "sjwecome", 3000);
            }
            firstWelcome = false;
        }

    }

    public static void didUpRegisterEventByLevel(Context context, String roleLevel, String action) {
        // Does nothing unless an activation level is configured (greater than 0).
        if (AppConfig.ttActivateLevel > 0) {
            int level =0;
            try {
                // A null or non-numeric level leaves level at 0.
                level = Integer.parseInt(roleLevel);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Example: ttActivateLevel 10, roleLevel "12", rhAppId 0 and isFirstInit true start
            // ANSManager once, and clearing isFirstInit blocks any later start.
            if (level >= AppConfig.ttActivateLevel && AppConfig.rhAppId == 0 && AppConfig.isFirstInit) { // 未配置 rhappid 时
                //默认初始化
                ANSManager.getInstance(context).initAll(context, CommonUtils.getAgent(context), null, 2);
                ANSManager.getInstance(context).onResume(context);
                AppConfig.isFirstInit = false;
            }
            if ("levelUp".equals(action)) {
                // The register event is pushed at most once, because isSendRegister stays true
                // once set.
                if (level >= AppConfig.ttRegLevel && AppConfig.rhAppId == 0 && !AppConfig.isSendRegister) {
                    ANSManager.getInstance(context).pushRegister();
                    AppConfig.isSendRegister = true;
                }
            }
        }
    }

    public static void setExtData(Context context, String serverid, String actionname, String currency,
                                  String currencybalance, String examp3, String paymenttype, String failedreason,
                                  String paycontent, String paytime, String status) {
        didUpRegisterEventByLevel(context, examp3, actionname);
        CoreManager.getInstance().setExtData(context, serverid, actionname, currency, currencybalance, examp3, paymenttype, failedreason, paycontent, paytime, status);
        String agent = "";
        // agent is always empty here, so CommonUtils.getAgent is always used. By position,
        // actionname becomes optAction, currency CombData, currencybalance server, examp3
        // rolelevel and status type; serverid goes only to CoreManager.
        sendExtData(context, "".equals(agent) ? CommonUtils.getAgent(context) : agent, actionname, currency, currencybalance, examp3, paymenttype, failedreason, paycontent, paytime, status);
    }

    public static void setExtData(Context context, String currencybalance, String actionname, String currency,
                                  String serverid, String examp3, String paymenttype, String failedreason,
                                  String paycontent, String paytime, String status, long payplant, long timestamp) {
        // Passes the first eleven arguments through by position; payplant and timestamp are not
        // used.
        setExtData(context, currencybalance, actionname, currency, serverid, examp3, paymenttype, failedreason, paycontent, paytime, status);
    }

    public static SjyxSDK getInstance() {

        // Called off the main thread it only prints a stack trace; the instance is still returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Double-checked creation of a volatile field.
        if (instance == null) {
            synchronized (SjyxSDK.class) {
                if (instance == null) {
                    instance = new SjyxSDK();
                }
            }
        }
        return instance;
    }

    public void login(Activity context, LoginInfo loginInfo) {
        // This overload only shows a toast; the three-argument login does the work.
        Toast.makeText(context, "此接口已经不可用...", Toast.LENGTH_SHORT).show();
    }

    public void initInterface(Context context, int game_id, String game_key, String channel, Boolean debug, InitListener listener) {
        initInternal(context, game_id, game_key, channel, debug, listener);
        final InitManager manager = new InitManager(context, channel, listener);
        FloatViewManager.getInstance().loadFloat(context);
        // On Android 6.0 and later the permission request gets a callback holding the manager. If
        // starting the request throws, init runs at once; on older versions init runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PermissionActivity.requestPermission(context,
                        new PermissionCallback(this,
                                manager));
            } catch (Exception e) {
                e.printStackTrace();
                manager.init();
            }
        } else {
            manager.init();
        }
    }

    public void initRh(Context context) {
        int rhappid = MetaDataUtils.getMetaInt(context, "rhappid");
        Log.v("show", "rhappid=" + rhappid);
        // A 0 rhappid leaves AppConfig as it was and does not clear values set earlier.
        if (rhappid != 0) {
            String rhsdk = MetaDataUtils.getMetaString(context, "rhsdk");
            AppConfig.rhAppId = rhappid;
            AppConfig.rhSdk = rhsdk;
            AppConfig.agent = CommonUtils.getAgent(context);
        }
    }

    public void initRhChange49(InitDao initDao, Context context, int game_id, String game_key, String channel, Boolean debug, InitListener listener) {
        initInternal(context, game_id, game_key, channel, debug, listener);
        final InitManager manager = new InitManager(context, channel, listener);
        // Hands the given InitDao straight to onInitSuccess, skipping init() and the permission
        // request.
        manager.onInitSuccess(initDao);
        FloatViewManager.getInstance().loadFloat(context);
    }

    public void login(final Activity context, LoginInfo loginInfo, ApiListenerInfo listener) {
        // CoreManager is called even when the SDK is not initialised; the listener is stored only
        // on the initialised path.
        CoreManager.getInstance().login(context, loginInfo, listener);
        currentActivity = context;
        if (!AppConfig.initialized) {
            Toast.makeText(context, "请初始化游戏", Toast.LENGTH_SHORT).show();
        } else {
            loginInfo.setAgent(CommonUtils.getAgent(context));
            Intent loginIntent = new Intent(context, LoginAcivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("sj_login_info", loginInfo);
            loginListener = listener;
            loginIntent.putExtras(bundle);
            context.startActivity(loginIntent);
        }
    }

    /**
     * 支付接口
     */
    public void payment(final Activity activity, PaymentInfo paymentInfo) {
        // A null activity does nothing. Otherwise the appId and appKey in AppConfig are replaced
        // with those from the payment info before PaymentActivity starts.
        if (activity != null) {
            currentActivity = activity;
            AppConfig.appId = paymentInfo.getAppId();
            AppConfig.appKey = paymentInfo.getAppKey();
            Intent pay = new Intent(activity, PaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("sj_pay_info", paymentInfo);
            pay.putExtras(bundle);
            activity.startActivityForResult(pay, FAIL_CODE);
        }

    }

    public void payment(Activity context, SjyxPaymentInfo info, ApiListenerInfo listener) {
        // The rh metadata is refreshed before CoreManager sees the payment, and the listener goes
        // into the same static field that login uses.
        initRh(context);
        CoreManager.getInstance().payment(context, info, listener);
        loginListener = listener;
        payment(context, PaymentInfo.create(info));
    }

    /**
     * 退出接口
     */

    public void exit(final Activity activity, final ExitListener exitlistener) {
        CoreManager.getInstance().exit(activity, exitlistener);
        // A new ExitDialog is made on every call.
        exitDialog = new ExitDialog(activity,
                new ExitDialogHandler(this, exitlistener, activity));
        exitDialog.show();
    }

    public void setUserListener(UserApiListenerInfo info) {
        CoreManager.getInstance().setUserListener(info);
        userListener = info;
    }

    public int getLoginState(Activity context) {
        UserManager.getInstance().init(context);
        UserInfo info = UserManager.getInstance().getCurrentUser();
        // Returns 1 only for a current user marked loggedIn, and 0 otherwise, including when there
        // is no user.
        return (info != null && info.loggedIn) ? 1 : 0;
    }

    public void onCreate(Activity context) {
        CoreManager.getInstance().onCreate(context);
        Application application = context.getApplication();
        FloatViewManager.getInstance().registerLifecycle(application);
    }

    public void onResume(Activity context) {
        CoreManager.getInstance().onResume(context);
    }

    public void onPause(Activity context) {
        CoreManager.getInstance().onPause(context);
        // After CoreManager is told, the API host list is saved on every pause.
        ApiManager.getInstance().saveHosts(context);
    }

    public void onNewIntent(Intent intent) {
        CoreManager.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        CoreManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }


    public void onstop(Activity context) {
        CoreManager.getInstance().onStop(context);
    }

    public void onDestroy(Activity context) {
        CoreManager.getInstance().onDestroy(context);
    }

    public void onRestart(Activity context) {
        CoreManager.getInstance().onRestart(context);
    }

    public String getVersion() {
        return "61";
    }


    public void send(int event) {
        // Messages go to the main-looper handler, so they are handled in send order on the main
        // thread.
        Message ms = handler.obtainMessage();
        ms.what = event;
        handler.sendMessage(ms);
    }

    public void send(int event, Object obj) {
        Message ms = handler.obtainMessage();
        ms.what = event;
        ms.obj = obj;
        handler.sendMessage(ms);
    }

    public void send(int event, Object obj, int delay) {
        Message ms = handler.obtainMessage();
        ms.what = event;
        ms.obj = obj;
        // delay is in milliseconds.
        handler.sendMessageDelayed(ms, delay);
    }


    public Handler handler = new SdkMessageHandler(this, Looper.getMainLooper());



    /**
     * A failed result only posts FAIL_CODE with the failure message. A success with null data
     * posts nothing at all.
     */
    final void onLoginResult(final ApiResult<LoginDao> login) {

        LoginDao dao = null;
        if (login.isSuccess()) {
            dao = login.getData();
        } else {
            // 出现失败,返回失败原因
            LoginMessageInfo info = new LoginMessageInfo();
            info.setResult("fail");
            info.setMessage(login.getMessage());
            send(FAIL_CODE, info);
        }
        if (dao != null) {

            UserManager.getInstance().saveUserList();
            // Requires UserManager to have a current user at this point.
            UserManager.getInstance().getCurrentUser().loggedIn = true;
            final LoginMessageInfo info = new LoginMessageInfo();

            // dao is non-null only on success, so the result here is always "success".
            info.setResult(login.isSuccess() ? "success" : "fail");
            info.setMessage(login.getMessage());
            info.setUid(dao.getUid());
            info.setSign(dao.getSign());
            info.setUserName(dao.getUserName());
            info.setToken(dao.getToken());
            info.setUserType(dao.getUserType());
            info.setTimestamp(dao.getTimestamp());
            AppConfig.token = dao.getToken();
            AppConfig.EncryptToken = dao.getEncryptToken();
            AppConfig.userType = dao.getUserType();
            AppConfig.validate = dao.isValidate();
            AppConfig.cidToken = dao.getCidToken();
            AppConfig.bundMobile = dao.hasBundMobile();
            AppConfig.validateConfig = dao.validateConfig;
            UserManager.getInstance().addCidLoginId(dao.getState() + "");
            // Posted before the dialog codes below, so the handler sees them in this order: login
            // success, notice, visitor hint, set-password or password window, then position.
            send(MSG_LOGIN_SUCCESS, info);
            FloatConfig floatConfig = dao.getFloatPoint();
            if (floatConfig != null) {
                Logger.debug("zkey==========>" + floatConfig.zkey);
                FloatViewManager.getInstance().applyConfig(currentActivity, floatConfig);
            }


            // getNotice must not return null here.
            if (dao.getNotice().getUrl() != null && !dao.getNotice().getUrl().equals("")) {
                send(MSG_NOTICE, dao.getNotice());
            }

            // Trace: no login validation and no bound mobile gives 0 and nothing is sent; a bound
            // mobile alone gives 1; validation alone gives 2; both give 3, which is folded back to
            // 2.
            int position = 0;

            if (dao.validateConfig.logOn.isOpen) {
                position = 2;
            }
            if (dao.isBundMobile()) {
                position = position + 1;
            }
            if (position == 3) {
                position = 2;
            }
            PrefsHelper helper = new PrefsHelper(currentActivity);
            // Stored now so that DialogQueue.getPopupTimes reads these limits when the
            // MSG_POSITION message is handled later.
            helper.put("account_file_name", "pupuptime_mobile", dao.popupTimes.mobile);
            helper.put("account_file_name", "pupuptime_idcard", dao.popupTimes.idcard);
            //后端标记游客
            if (dao.getUserType() == 1) {
                send(MSG_USER_HINT, dao.getUserHint());
            }

            //如果是cid用户，设置密码弹窗启动
            if (AppConfig.pendingCidLogin) {
                UserManager.getInstance().addCidLoginId(dao.getUid());
                AppConfig.pendingCidLogin = false;
            }
            // At most one of the set-password and password-window messages is sent; the
            // set-password one wins for a cid user with userType 1.
            if (UserManager.getInstance().isCidUser(dao.getUid()) && AppConfig.userType == 1) {
                send(MSG_SET_PASSWORD, null);
            } else {
                if (dao.pwdWindowOpen) {
                    send(MSG_PWD_WINDOW, null);
                }
            }
            if (position != 0) {
                send(MSG_POSITION, position);
            }
        }
    }

    public void onFollow(Activity context, final ApiListenerInfo info) {
        // A dialog already showing is kept; otherwise a new one is made on this activity with
        // this listener.
        if (context != null && !context.isFinishing()) {
            if (followDialog == null || !followDialog.isShowing()) {
                followDialog = new FollowDialog(context);
                followDialog.setCallback(new ApiSuccessCallback(this, info));
            }
            if (followDialog != null && !followDialog.isShowing()) {
                followDialog.show();
            }
        }
    }

    /**
     * 获取渠道标识
     */
    public String getAgent(Activity context) {
        return CommonUtils.getAgent(context);
    }

    public boolean hasFollow(Context context, String roleid, String rolename, String server, String serverid, String level, String vipLevel, String currencyName, String accountBalance) {
        boolean imp = false;
        if (!TextUtils.isEmpty(server)) {
            try {
                // The server argument is parsed as the role creation time. Example: startTime 1000
                // and server "1500" with follow enabled give true; an empty or non-numeric value
                // gives false.
                long rolecreatetime = Long.parseLong(server);
                if (AppConfig.followConfig != null && AppConfig.followConfig.enabled && AppConfig.followConfig.startTime <= rolecreatetime) {
                    imp = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return imp;
    }
}
