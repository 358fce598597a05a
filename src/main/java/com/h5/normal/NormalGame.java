/*
 * Connects the H5 game to the com.galneza.common.Sjyx platform SDK and to Sdk. initNormalgame
 * stores the context, web view and text view, reads the app id, key and game version from an
 * assets properties file, and initialises the SDK. Once initialisation succeeds, it logs the user
 * in and passes the login token to Sdk.login. The payment, role data, logout, exit and follow
 * calls reuse the stored context cast to Activity and the stored app id and key, so initNormalgame
 * must run first and must receive an Activity. The static uid holds the id from the latest login
 * callback.
 */
package com.h5.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.activity.MainActivity;
import com.h5.http.Sdk;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NormalGame {
    private static volatile NormalGame instance = null;
    private Context mContext;
    private WebView mWebView;
    private TextView mTextView;
    /**
     * The defaults 0 and "" stay in place when the properties file cannot be opened, and are then
     * sent to the SDK as they are.
     */
    private int appid=0;
    private String appkey="";
    private String gameid="";
    private String gameVersion="";
    /**
     * Package-visible; every login callback that carries a message object overwrites it, whether
     * or not the result is success.
     */
    static String uid;

    private NormalGame() {

    }

    public static NormalGame getInstance() {
        if (instance == null) {
            synchronized (NormalGame.class) {
                if (instance == null) {
                    instance = new NormalGame();
                }
            }
        }
        return instance;
    }

    public int getAppid() {
        return appid;
    }


    public void initNormalgame(final Context context, final WebView webView, TextView textView) {
        this.mContext = context;
        this.mWebView = webView;
        this.mTextView=textView;
        Properties p = new Properties();
        // Reads the keys appId, appKey and gameVer; an IOException is only printed, leaving the
        // defaults.
        try (InputStream in = context.getAssets().open("h5_game.properties")) {
            p.load(in);
             appid = Integer.parseInt(p.getProperty("appId"));
             appkey = p.getProperty("appKey");
            gameVersion=p.getProperty("gameVer");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Registered before initialisation so an SDK logout at any later time is handled. The
        // callback is posted to the web view's thread, and when the context is MainActivity it
        // shows that activity's view and starts a fresh login.
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                super.onLogout(obj);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(context instanceof MainActivity){
                            ((MainActivity) context).showView();
                            loginNormalgame();
                        }
                    }
                });
            }
        });

        // Passes an empty orientation and forceReset true. On success, login is delayed 1000 ms
        // through the web view's message queue. On failure, initialisation is tried once more with
        // the same arguments, and a second failure only shows a short toast, leaving the user
        // logged out.
        Sjyx.initInterface(mContext, appid, appkey, "", true, new InitListener() {
            @Override
            public void Success(String s) {
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginNormalgame();
                    }
                },1000);
            }

            @Override
            public void fail(String error) {
                Sjyx.initInterface(mContext,appid, appkey, "",true, new InitListener() {
                    @Override
                    public void Success(String s) {
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginNormalgame();
                            }
                        },1000);
                    }
                    @Override
                    public void fail(String s) {
                        Toast.makeText(mContext,"初始化失败,请稍后再试.",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    public void startWelcome(Activity activity) {
        Sjyx.startWelcomanie(activity);
    }

    /**
     * Logs in with the stored id and key and an empty agent and server id. A non-null message
     * whose result is "success" hands the token, uid, timestamp, the app id as text and the game
     * version to Sdk.login; any other result, or a null object, falls back to sjLogin.
     */
    private void loginNormalgame() {
        final LoginInfo info = new LoginInfo();
        info.setAppid(appid);
        info.setAppkey(appkey);
        info.setAgent("");
        info.setServer_id("");
        Sjyx.login((Activity) mContext, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if(obj != null){
                    LoginMessageInfo loginMessageInfo = (LoginMessageInfo) obj;
                    String result =  loginMessageInfo.getResult();
                    uid = loginMessageInfo.getUid();
                    String timestamp = loginMessageInfo.getTimestamp();
                    String token = loginMessageInfo.getToken();

                    if("success".equals(result)) {

                        Sdk.getInstance().login(mContext,mWebView,mTextView,token, uid, timestamp, appid+"",gameVersion);

                    }else {
                        sjLogin(info);
                    }
                }else{
                    sjLogin(info);
                }

            }
        });
    }

    /**
     * Second login attempt with the same info; on anything other than a success result it stops
     * without further action, so one loginNormalgame call opens at most two login attempts.
     */
    private void sjLogin(LoginInfo info) {
        Sjyx.login((Activity) mContext, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if(obj != null){
                    LoginMessageInfo loginMessageInfo = (LoginMessageInfo) obj;
                    String result =  loginMessageInfo.getResult();
                    uid = loginMessageInfo.getUid();
                    String timestamp = loginMessageInfo.getTimestamp();
                    String token = loginMessageInfo.getToken();

                    if("success".equals(result)) {
                        Sdk.getInstance().login(mContext,mWebView,mTextView,token, uid, timestamp, appid+"",gameVersion);
                    }
                }
            }
        });
    }

    /**
     * Builds the payment request from the arguments plus the stored app id and key; the listener
     * adds nothing to the base onSuccess.
     */
    public void DataForPay(String amount, String billNo, String extInfo, String productname, String serverId, String rolename, String level, String roleid, String gameuid, String gameMoney, String productId) {


        SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setAppId(appid);
        info.setAppKey(appkey);
        info.setAgent("");
        info.setServerId(serverId);
        info.setRolename(rolename);
        info.setLevel(level);
        info.setRoleid(roleid);
        info.setGameuid(gameuid);
        info.setProductname(productname);
        info.setGameMoney(gameMoney);
        info.setAmount(amount);
        // Prefixes the current time in milliseconds so the same billNo sent twice gets a different
        // prefix, e.g. billNo "A1" at time 1234 becomes "1234_A1".
        info.setBillNo(System.currentTimeMillis()+"_"+billNo);
        // A null or empty extInfo falls back to the unprefixed billNo.
        info.setExtraInfo(TextUtils.isEmpty(extInfo) ? billNo : extInfo);
        info.setUid("");
        info.setMultiple(100);
        // Replaces the gameMoney argument set above, so the request carries an empty game money
        // value.
        info.setGameMoney("");
        info.setProductId(productId);
        Sjyx.payment((Activity)mContext,info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
            }
        });
    }

    /**
     * 创建浮标
     */
    private void ucSdkCreateFloatButton() {

    }

    public void ucSdkShowFloatButton() {

    }

    public void ucSdkDestoryFloatButton() {

    }

    private void SJSdkLogout() {
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                super.onLogout(obj);
                final LoginInfo info = new LoginInfo();
                info.setAppid(appid);
                info.setAppkey(appkey);
                info.setAgent("");
                info.setServer_id("001");
                info.setOritation("landscape");

                Sjyx.login((Activity) mContext, info, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if(obj != null){
                            LoginMessageInfo loginMessageInfo = (LoginMessageInfo) obj;
                            String result =  loginMessageInfo.getResult();
                            String message = loginMessageInfo.getMessage();
                            String userName = loginMessageInfo.getUserName();
                            String uid = loginMessageInfo.getUid();
                            String timestamp = loginMessageInfo.getTimestamp();
                            String sign = loginMessageInfo.getSign();
                            String token = loginMessageInfo.getToken();
                        }
                    }
                });

            }
        });
    }

    /**
     * Asks the SDK to log out with a fixed message; any onLogout callback from the SDK is handled
     * by the listener registered in initNormalgame.
     */
    public void logout() {
        Sjyx.logout((Activity) mContext,"切换账号");
    }

    /**
     * Forwards role data with an empty flags value ahead of the scene id; both times pass through
     * as longs.
     */
    public void setExtData(String sceneid, String roleid, String rolename, String rolelevel, String zoneid,
                           String zonename, String blance, String vip,String partyname,long role_create_time,long role_update_time) {
        //角色创建时间按照时间戳传入
        Sjyx.setExtData(mContext, "", sceneid, roleid, rolename,
                rolelevel, zoneid, zonename, blance, vip,partyname, role_create_time,role_update_time);
    }

    /**
     * Only when the SDK reports exit success with a non-null message does this finish the
     * activity, then kill this process and exit the VM; a failure or a null message keeps the game
     * running.
     */
    public void SJSdkExit() {
        Sjyx.exit((Activity) mContext, new ExitListener() {
            @Override
            public void ExitSuccess(String s) {
                if (s != null) {
                    ((Activity) mContext).finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }

            @Override
            public void fail(String s) {

            }
        });
    }

    /**
     * Returns the SDK's answer for the given role directly, using the context stored by
     * initNormalgame.
     */
    public boolean hasFollow(String roleId, String roleName, String roleLevel, String zoneId, String zoneName,
                             String balance, String Vip, String partyName) {
        return  Sjyx.hasFollow(mContext, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName);
    }
    public void onFollow(ApiListenerInfo listener) {
        Sjyx.onFollow((Activity)mContext, listener);
    }

}
