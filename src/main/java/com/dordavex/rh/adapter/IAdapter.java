package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.entity.GameRoleInfo;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A channel's SDK behind RhManager: init, login, pay, exit and the activity lifecycle.
 */
public interface IAdapter {
    void login(Activity activity, ApiListenerInfo listener);

    /**
     * requestCode 1 gives the RH login reply (data is its raw JSON), 0 a failed login.
     */
    boolean loginResult(int requestCode, String resultCode, JSONObject data);

    void switchUser(Activity activity, String value);

    /**
     * The method keeps this spelling, and every adapter overrides it under this exact name.
     */
    void setLogoutLisenter(UserApiListenerInfo listener);

    void setGameRoleInfo(Activity activity, GameRoleInfo info);

    GameRoleInfo getGameRoleInfo();

    void init(Activity activity, String ifOpenSelf, JSONObject initJson, HashMap<String, Object> params, InitListener listener);

    boolean exit(Activity activity, ExitListener listener);

    void onApplicationInit(Context context);

    void applicationDestroy(Context context);

    /**
     * Returns true when the adapter shows the splash itself.
     */
    boolean startWelcomanie(Activity activity);

    /**
     * orderData and role may be null: AdapterPayTask calls pay with both null and only the game's
     * order.
     */
    void pay(Activity activity, JSONObject orderData, SjyxPaymentInfo info, GameRoleInfo role, ApiListenerInfo listener);

    /**
     * The three map hooks may change the request params before they are signed.
     */
    HashMap<String, Object> getInitMap(HashMap<String, Object> map);

    HashMap<String, Object> getLoginMap(HashMap<String, Object> map);

    HashMap<String, Object> getPayMap(HashMap<String, Object> map);

    /**
     * These hooks take the lifecycle calls that Sjyx passes to RhManager when the game runs
     * blended. SjyxSDK has no onStart, so onStart comes only from the blend side.
     */
    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);
}
