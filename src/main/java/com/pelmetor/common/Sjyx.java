/*
 * Static adapter whose methods mostly forward, argument for argument, to the same-named methods of
 * com.galneza.common.Sjyx, covering lifecycle hooks, init, login, payment, exit, role data and the
 * user listener. initInterface and payment first set the shared static Constants.platform to
 * "rh_jw", so code reading that field sees the value last written by either of them. Wrapped
 * listeners pass back only the callbacks they override: onSuccess for login and payment, onLogout
 * for the user listener, and both outcomes for init and exit. The listener-less exit and
 * setExtdataTask never reach the underlying SDK.
 */
package com.pelmetor.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.utils.RHUtils;

/**
 * Adapter from the com.pelmetor API onto com.galneza.common.Sjyx; info objects are copied field by
 * field and listeners are re-wrapped.
 */
public class Sjyx {
    public static void applicationDestroy(Context context) {
        com.galneza.common.Sjyx.applicationDestroy(context);
    }

    public static void applicationInit(Context context) {
        com.galneza.common.Sjyx.applicationInit(context);
    }

    /**
     * Returns the fixed text "success" and makes no SDK call; the listener overload below runs the
     * real exit flow.
     */
    public static String exit(Activity context) {
        return "success";
    }

    /**
     * Both exit outcomes are relayed to the given listener with the SDK's string unchanged.
     */
    public static void exit(Activity context, final ExitListener listener) {
        com.galneza.common.Sjyx.exit(context,new com.galneza.common.ExitListener() {
            @Override
            public void ExitSuccess(String message) {
                listener.ExitSuccess(message);
            }

            @Override
            public void fail(String error) {
                listener.fail(error);
            }
        });
    }

    /**
     * Returns the underlying SDK's agent, which is a different source from the RHUtils.getAgent
     * used in setExtData.
     */
    public static String getAgent(Activity context) {
        return com.galneza.common.Sjyx.getAgent(context);
    }

    public static int getLoginState(Activity context) {
        return com.galneza.common.Sjyx.getLoginState(context);
    }
    public static String getVersion() {
        return com.galneza.common.Sjyx.getVersion();
    }

    /**
     * Calls the underlying initInterfaceByJw rather than initInterface; orientation and forceReset
     * pass through unchanged, and Success or fail reaches the caller's listener with the same
     * string.
     */
    public static void initInterface(Context context, int appid, String appkey, String oritation, Boolean forceReset,final InitListener listener) {
        Constants.platform = "rh_jw";
        com.galneza.common.Sjyx.initInterfaceByJw(context, appid, appkey, oritation, forceReset, new com.galneza.common.InitListener() {
            @Override
            public void Success(String message) {
                listener.Success(message);
            }

            @Override
            public void fail(String error) {
                listener.fail(error);
            }
        });
    }

    /**
     * Copies only appid, appkey, agent, server id and orientation into a fresh LoginInfo, so other
     * fields set on info are not sent; only onSuccess is relayed, with the SDK's object unchanged.
     */
    public static void login(Activity context, LoginInfo info, final ApiListenerInfo listener) {
        LoginInfo mitUserLoginInfo = new LoginInfo();
        mitUserLoginInfo.setAppid(info.getAppid());
        mitUserLoginInfo.setAppkey(info.getAppkey());
        mitUserLoginInfo.setAgent(info.getAgent());
        mitUserLoginInfo.setServer_id(info.getServer_id());
        mitUserLoginInfo.setOritation(info.getOritation());
        com.galneza.common.Sjyx.login(context, mitUserLoginInfo, new com.galneza.common.ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                listener.onSuccess(obj);
            }
        });
    }

    public static void logout(Activity context, String msg) {
        com.galneza.common.Sjyx.logout(context,msg);
    }

    public static void onActivityResult(Activity context,int requestCode,int resultCode,Intent data) {
        com.galneza.common.Sjyx.onActivityResult(context,requestCode,resultCode,data);
    }

    /**
     * This and the neighbouring lifecycle hooks each forward one Activity callback to the SDK
     * method of the same name; onstop keeps the lowercase spelling of the underlying method.
     */
    public static void onCreate(Activity context) {
        com.galneza.common.Sjyx.onCreate(context);
    }

    public static void onDestroy(Activity context) {
        com.galneza.common.Sjyx.onDestroy(context);
    }

    public static void onNewIntent(Intent intent) {
        com.galneza.common.Sjyx.onNewIntent(intent);
    }

    public static void onPause(Activity context) {
        com.galneza.common.Sjyx.onPause(context);
    }

    public static void onRestart(Activity context) {
        com.galneza.common.Sjyx.onRestart(context);
    }

    public static void onResume(Activity context) {
        com.galneza.common.Sjyx.onResume(context);
    }

    public static void onStart(Activity context) {
        com.galneza.common.Sjyx.onStart(context);
    }

    public static void onstop(Activity context) {
        com.galneza.common.Sjyx.onstop(context);
    }

    /**
     * Copies these fifteen fields into a new SjyxPaymentInfo; any other field of info keeps the
     * new object's default. Only onSuccess is relayed to the listener.
     */
    public static void payment(Activity context, SjyxPaymentInfo info,  final ApiListenerInfo listener) {
        Constants.platform = "rh_jw";
        SjyxPaymentInfo mitSjyxPaymentInfo = new SjyxPaymentInfo();
        mitSjyxPaymentInfo.setAppId(info.getAppId());
        mitSjyxPaymentInfo.setAppKey(info.getAppKey());
        mitSjyxPaymentInfo.setAgent(info.getAgent());
        mitSjyxPaymentInfo.setServerId(info.getServerId());
        mitSjyxPaymentInfo.setRolename(info.getRolename());
        mitSjyxPaymentInfo.setLevel(info.getLevel());
        mitSjyxPaymentInfo.setRoleid(info.getRoleid());
        mitSjyxPaymentInfo.setGameuid(info.getGameuid());
        mitSjyxPaymentInfo.setProductname(info.getProductname());
        mitSjyxPaymentInfo.setGameMoney(info.getGameMoney());
        mitSjyxPaymentInfo.setAmount(info.getAmount());
        mitSjyxPaymentInfo.setBillNo(info.getBillNo());
        mitSjyxPaymentInfo.setExtraInfo(info.getExtraInfo());
        mitSjyxPaymentInfo.setUid(info.getUid());
        mitSjyxPaymentInfo.setProductId(info.getProductId());
        com.galneza.common.Sjyx.payment(context, mitSjyxPaymentInfo,new com.galneza.common.ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                listener.onSuccess(obj);
            }
        });

    }

    /**
     * Flags is unused; the role fields are forwarded in the order the underlying setExtData takes.
     */
    public static void setExtData(Context context, String Flags, String sceneId, String roleId, String roleName, String roleLevel, String zoneId,
                                  String zoneName, String balance, String vip, String partyName, long roleCTime,
                                  long roleLevelMTime) {
        // the passed-in agent is ignored; the channel agent is always used
        String agent = "";
        if ("".equals(agent)) {
            agent = RHUtils.getAgent(context);
        }
        com.galneza.common.Sjyx.setExtData(context, agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName, roleCTime, roleLevelMTime);
    }

    private static void setExtdataTask(Context context, String Flags, String sceneId, String roleId, String roleName, String roleLevel, String zoneId,
                                       String zoneName, String balance, String vip, String partyName, long roleCTime, long roleLevelMTime) {

    }

    /**
     * Each call registers a new wrapper with the SDK that relays only onLogout to the given
     * listener.
     */
    public static void setUserListener(final UserApiListenerInfo listener) {
        com.galneza.common.Sjyx.setUserListener(new com.galneza.common.UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                 listener.onLogout(obj);
            }
        });
    }

    public static void startWelcomanie(Activity context) {
        com.galneza.common.Sjyx.startWelcomanie(context);
    }
}
