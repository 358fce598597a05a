/*
 * Adapts the game-facing IAdapter calls to UCGameSdk. Each call stores the caller's listener in a
 * field and then calls the SDK; the SDK answers later through receiver's event methods, which read
 * those fields. onCreate registers receiver and captures pull-up data, so it must run before init
 * for that data to reach the SDK. init keeps the pay callback URL and loginResult keeps the
 * account id. pay and getPayMap send both, together with the role stored by setGameRoleInfo.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.RHUtils;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAdapterImpl implements IAdapter {
    // ===========================================================
    // Fields
    // ===========================================================
    GameRoleInfo info = null;
    UserApiListenerInfo rhLogoutLisenter = null;
    /**
     * Set when onCreate finds FLAG_ACTIVITY_BROUGHT_TO_FRONT; onDestroy then skips unregistering
     * receiver.
     */
    public boolean mRepeatCreate = false;
    /**
     * Pay callback URL taken from init's paramsMap; it stays "" until init runs.
     */
    String URL_CALLBACK = "";
    private ExitListener rhExitListener;
    private InitListener rhInitLisener;
    private ApiListenerInfo rhLoginListener;
    private ApiListenerInfo rhPayLisenter;
    private SjyxPaymentInfo paymentInfo;
    /**
     * Read from the launching intent in onCreate and passed to initSdk as "pullup_info".
     */
    String pullupInfo;
    /**
     * Set only by exit, so the exit event handler has an activity to finish.
     */
    Activity activity;


    SDKEventReceiver receiver = new SDKEventReceiver() {

        /** 初始化成功回调 */
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.e("blend", "Uc 初始化成功");
            rhInitLisener.Success("success");
        }

        /** 初始化失败回调 */
        @Subscribe(event = 2)
        private void onInitFailed(final String desc) {
            Log.e("blend", "Uc 初始化失败：" + desc);
            // Both init events go to the listener stored by init; a failure's desc is logged, but
            // the listener gets only "fail".
            rhInitLisener.fail("fail");
        }

        /** 登录成功回调 */
        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            // The event delivers a single sid, which is set as the token, uid and user name alike.
            RHUserInfo loginMessage = new RHUserInfo();
            loginMessage.setMessage("登录成功");
            loginMessage.setResult(true);
            loginMessage.setToken(sid);
            loginMessage.setUid(sid);
            loginMessage.setUserName(sid);
            rhLoginListener.onSuccess(loginMessage);
            Log.e("blend", "登录成功");

        }

        /** 登录失败回调 */
        @Subscribe(event = 5)
        private void onLoginFailed(final String desc) {
            RHUserInfo loginMessage = new RHUserInfo();
            loginMessage.setMessage("登录失败");
            loginMessage.setResult(false);
            // Failure is also delivered through onSuccess, with result false on the RHUserInfo;
            // the desc text is not passed on.
            rhLoginListener.onSuccess(loginMessage);
            Log.e("blend", "失败");
        }

        /** 账户注销成功回调 */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // The logout listener gets an empty message; a logout failure on event 14 does
            // nothing.
            rhLogoutLisenter.onLogout("");
        }

        /** 账户注销失败回调 */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        /** 退出游戏返回事件 */
        @Subscribe(event = 15)
        private void onExit(final String desc) {
            Log.i("kk", "退出");
            // Finishes the activity stored by exit, then ends the process; rhExitListener is not
            // called on this path.
            activity.finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());

        }

        /** 取消退出游戏事件 */
        @Subscribe(event = 16)
        private void onExitCanceled(final String desc) {

        }

        /** 创建订单成功回调 */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo info) {
            // Order creation and the user leaving payment both send "close" through onSuccess, so
            // the caller sees the same result either way.
            rhPayLisenter.onSuccess("close");
        }

        /** 用户退出支付回调 */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo info) {
            rhPayLisenter.onSuccess("close");
        }
    };

    // ===========================================================
    // 登录每个渠道的 uid 是多少
    // ===========================================================
    private String uc_id = "";

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void login(Activity activity, ApiListenerInfo listener) {
        Log.i("blend", "login");
        rhLoginListener = listener;
        RHUtils.getMetaData(activity, "rhappid", 0);
        RHUtils.getMetaData(activity, "rhsdk", "");
        try {

            // Login completes through events 4 and 5; a login the SDK refuses fails here, with a
            // new RHUserInfo, whose result is false.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            listener.onSuccess(new RHUserInfo());
        } catch (AliNotInitException e) {
            e.printStackTrace();
            listener.onSuccess(new RHUserInfo());
        }
    }

    /**
     * Handles only request code 1. It takes the account id from Data.Ext of the server's login
     * reply and keeps it in uc_id, which pay and getPayMap send as accountId. Always returns
     * false.
     */
    @Override
    public boolean loginResult(int requestCode, String resultCode, JSONObject data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    try {

                        // If Ext is missing, getString throws JSONException, which is caught and
                        // leaves the previous uc_id in place.
                        uc_id = data.optJSONObject("Data").getString("Ext");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void switchUser(Activity activity, String loginCustom) {
    }


    @Override
    public void setLogoutLisenter(UserApiListenerInfo lisenter) {
        Log.i("blend", "setLogoutLisenter");
        rhLogoutLisenter = lisenter;
    }

    /**
     * Keeps the role for pay and getPayMap, then submits it to the SDK. roleLevel is parsed into a
     * Long, so the level must be a decimal number string.
     */
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo role) {
        Log.i("blend", "setGameRoleInfo");
        info = role;

        SDKParams params = new SDKParams();
        params.put("roleId", role.getRoleId());
        params.put("roleName", role.getRoleName());
        params.put("roleLevel", Long.valueOf(role.getRoleLevel()));
        params.put("zoneId", role.getZoneId());
        params.put("zoneName", role.getZoneName());
        params.put("roleCTime", role.getRoleCrateTime());
        Log.e("kk", "time= " + role.getRoleCrateTime());
        // Submission errors, including an IllegalArgumentException from the SDK, are only printed;
        // the role is already stored either way.
        try {

            UCGameSdk.defaultSdk().submitRoleData(activity, params);
            Log.e("kk", "RoleId " + role.getRoleId());
            Log.e("kk", "RoleName " + role.getRoleName());
            Log.e("kk", "RoleLevel " + Long.valueOf(role.getRoleLevel()));
            Log.e("kk", "ZoneId " + role.getZoneId());
            Log.e("kk", "ZoneName " + role.getZoneName());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return info;
    }


    /**
     * Reads gameId and an optional cpId from the server's init data, picks the orientation from
     * the activity's current configuration, and starts the SDK. The outcome arrives later through
     * events 1 and 2 at the stored listener.
     */
    @Override
    public void init(Activity activity, String ifOpenSelf, JSONObject initMsg, HashMap<String, Object> paramsMap, InitListener initLisener) {

        rhInitLisener = initLisener;

        if (initMsg != null) {

            // gameId is required: optString gives "" for a missing key, and parseInt("") throws
            // NumberFormatException, which init does not catch. cpId is parsed only when present;
            // otherwise the earlier UCSdkConfig value stays.
            UCSdkConfig.gameId = Integer.parseInt(initMsg.optString("gameId"));
            if (!TextUtils.isEmpty(initMsg.optString("cpId"))) {
                UCSdkConfig.cpId = Integer.parseInt(initMsg.optString("cpId"));
            }

        }
        // paramsMap must be non-null, and a missing key stores null in URL_CALLBACK rather than
        // "".
        URL_CALLBACK = (String) paramsMap.get("pay_callback_url");
        Log.i("blend", "URL_CALLBACK:" + URL_CALLBACK);
        Log.i("blend", "jw init:" + initMsg);
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setCpId(UCSdkConfig.cpId);
        gameParamInfo.setGameId(UCSdkConfig.gameId);
        gameParamInfo.setServerId(0);

        int orientation = activity.getResources()
                .getConfiguration().orientation;

        // Any orientation other than landscape, undefined included, selects portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("debugMode", UCSdkConfig.debugMode);
        // pullupInfo is set only by onCreate; if init runs first, null is sent.
        sdkParams.put("pullup_info", pullupInfo);

        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the activity for the event 15 handler, which finishes it and ends the process. Event
     * 16 does nothing, so a cancelled exit sends no callback.
     */
    @Override
    public boolean exit(Activity activity, ExitListener listener) {
        Log.i("blend", "exit");
        rhExitListener = listener;
        this.activity = activity;
        try {

            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            listener.fail(e.toString());
        } catch (AliNotInitException e) {
            e.printStackTrace();
            listener.fail(e.toString());
        }

        // Always returns true, meaning the SDK owns the exit dialog; when the SDK cannot show it,
        // the game is told through fail.
        return true;
    }

    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend", "onApplicationInit");
    }

    @Override
    public void applicationDestroy(Context context) {
        Log.i("blend", "applicationDestroy");
    }

    /**
     * Shows the drawable named sjcomeon full screen over the decor view for 2000 ms, then removes
     * it. The alpha animation runs from 1 to 1, so the image stays fully opaque and the animation
     * only times its removal. Without that drawable nothing is shown. Always returns true.
     */
    @Override
    public boolean startWelcomanie(Activity activity) {
        Log.i("blend", "startWelcomanie");


        final int drawableID = activity.getResources().getIdentifier("sjcomeon",
                "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no resource by that name exists.
        if (drawableID != 0) {

            final ImageView imageView = new ImageView(
                    activity.getApplicationContext());

            final ViewGroup rootView = (ViewGroup) activity.getWindow()
                    .getDecorView();
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(drawableID);

            rootView.addView(imageView);

            Animation anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setDuration(2000);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.clearAnimation();
                    rootView.removeView(imageView);


                }
            });

            imageView.startAnimation(anim);

        }

        return true;
    }

    /**
     * Builds the SDK pay parameters from the stored role, sjInfo, uc_id and URL_CALLBACK, and uses
     * orderJson's ext as the sign. setGameRoleInfo and loginResult must have run first. The
     * order's outcome arrives through events 7 and 8 at the stored listener.
     */
    @Override
    public void pay(Activity activity, JSONObject orderJson, SjyxPaymentInfo sjInfo, GameRoleInfo gameRole, ApiListenerInfo listener) {

        // Level, zone and role id all come from info, the role stored by setGameRoleInfo.
        sjInfo.setLevel(info.getRoleLevel());
        paymentInfo = sjInfo;
        Log.e("blend", "pay:" + orderJson.toString());
        rhPayLisenter = listener;

        String signOrder = "";
        try {
            // A missing ext is printed and leaves the sign as "", which is still sent.
            signOrder = orderJson.getString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("serverId", info.getZoneId());
        paramMap.put("roleId", info.getRoleId());
        paramMap.put("grade", info.getRoleLevel());
        // The bill number goes out twice, as callbackInfo and as cpOrderId.
        paramMap.put("callbackInfo", sjInfo.getBillNo());

        paramMap.put("notifyUrl", URL_CALLBACK);
        paramMap.put("amount", sjInfo.getAmount());
        paramMap.put("cpOrderId", sjInfo.getBillNo());
        paramMap.put("accountId", uc_id);
        paramMap.put("signType", "MD5");
        Log.e("kk", "uc_id = " + uc_id);
        Log.e("kk", "URL_CALLBACK = " + URL_CALLBACK);
        SDKParams sdkParams = new SDKParams();
        Map<String, Object> paramMapTmp = new HashMap<String, Object>();
        paramMapTmp.putAll(paramMap);

        sdkParams.putAll(paramMapTmp);
        sdkParams.put("sign", signOrder);
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Closed as events 7 and 8 close it.
            listener.onSuccess("close");
        }

    }

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> map) {

        return map;
    }

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> map) {

        return map;
    }
    /**
     * Adds the UCUtil pay entries, built from the stored role, uc_id and URL_CALLBACK, to the
     * caller's map and returns that same map. amount goes through String.valueOf, so a missing key
     * becomes the text "null".
     */
    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> map) {
        String amount = String.valueOf(map.get("amount"));
        map.putAll(UCUtil.getPayMap(info.getRoleLevel(), amount, info.getZoneId(), uc_id, URL_CALLBACK, info.getRoleId(), info.getRoleName()));

        return map;
    }


    // ===========================================================
    // Life Cycle
    // ===========================================================
    @Override
    public void onNewIntent(Intent intent) {
        Log.i("blend", "onNewIntent");
        if (mRepeatCreate) {

        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Log.i("blend", "onActivityResult");
        if (mRepeatCreate) {

        }
    }

    /**
     * Registers receiver, then checks the launching intent. If FLAG_ACTIVITY_BROUGHT_TO_FRONT is
     * set, mRepeatCreate is set and System.exit(0) ends the process. Otherwise pull-up data is
     * taken from the intent's data string, or from the "data" extra when that is empty.
     */
    @Override
    public void onCreate(Activity activity) {

        Log.i("blend", "onCreate");

        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        Intent intent = activity.getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            mRepeatCreate = true;
            System.exit(0);
        } else {
            // pullup协议
            pullupInfo = intent.getDataString();
            if (TextUtils.isEmpty(pullupInfo)) {
                pullupInfo = intent.getStringExtra("data");
            }
        }

    }

    @Override
    public void onStart(Activity activity) {
        Log.i("blend", "onStart");
        if (mRepeatCreate) {

        }

    }

    @Override
    public void onResume(Activity activity) {
        Log.i("blend", "onResume");
        if (mRepeatCreate) {

        }

    }

    @Override
    public void onPause(Activity activity) {
        Log.i("blend", "onPause");
        if (mRepeatCreate) {

        }

    }

    @Override
    public void onStop(Activity activity) {
        Log.i("blend", "onStop");
        if (mRepeatCreate) {

        }

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("blend", "onDestroy");
        // Unregisters receiver unless onCreate set mRepeatCreate; nothing resets that flag, so
        // once set it stays set for this adapter.
        if (!mRepeatCreate) {
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        }

    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("blend", "onRestart");
        if (mRepeatCreate) {

        }

    }


}
