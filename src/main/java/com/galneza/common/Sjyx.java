package com.galneza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.RhManager;
import com.dordavex.rh.entity.GameRoleInfo;
import com.galneza.controller.SjyxSDK;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.MetaDataUtils;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

/**
 * The game-facing API. A game that starts with initInterface uses SjyxSDK alone; one that starts
 * with initInterfaceByJw goes through the blend layer (RhManager) for login, pay, exit, logout,
 * role and lifecycle calls.
 */
public class Sjyx {

    /**
     * false until initInterfaceByJw. Before that, and after initInterface, every call goes to
     * SjyxSDK, except the application calls that check isBlend.
     */
    private static boolean blend = false;

    private static UserApiListenerInfo userListener;

    private static SjyxSDK sdk() {
        return SjyxSDK.getInstance();
    }

    private static RhManager rh() {
        return RhManager.getInstance();
    }

    /**
     * Called before any init, so a game with the rhappid meta-data counts as blended here.
     */
    private static boolean isBlend(Context context) {
        // A non-zero rhappid counts as blended even after initInterface has set blend to false.
        return blend || MetaDataUtils.getMetaInt(context, "rhappid") != 0;
    }

    public static void applicationInit(Context context) {
        if (isBlend(context)) {
            rh().applicationInit(context);
        } else {
            SjyxSDK.applicationInit(context);
        }
    }

    public static void applicationDestroy(Context context) {
        if (isBlend(context)) {
            rh().applicationDestroy(context);
        } else {
            SjyxSDK.applicationDestroy(context);
        }
    }

    public static void initInterface(Context context, int appId, String appKey, String channel, Boolean b, InitListener listener) {
        // Resets blend, so a later standalone init undoes an earlier initInterfaceByJw.
        blend = false;
        sdk().initInterface(context, appId, appKey, channel, b, listener);
    }

    public static void initInterfaceByJw(Context context, int appId, String appKey, String oritation, Boolean b, InitListener listener) {
        blend = true;
        if (userListener != null) {
            rh().setUserListener(userListener);
        }
        rh().initByBlend(context, appId, appKey, oritation, b, listener);
    }

    public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        if (blend) {
            rh().login(activity, info, listener);
        } else {
            sdk().login(activity, info, listener);
        }
    }

    public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        if (blend) {
            rh().pay(activity, info, listener);
        } else {
            sdk().payment(activity, info, listener);
        }
    }

    public static void exit(Activity activity, ExitListener listener) {
        if (blend) {
            rh().exit(activity, listener);
        } else {
            sdk().exit(activity, listener);
        }
    }

    /**
     * Standalone: the current player is logged out and the game's user listener is told (message
     * 3, which also closes the queued prompts).
     */
    public static void logout(Activity activity, String msg) {
        if (blend) {
            // A blend logout is RhManager's switchUser with the same message.
            rh().switchUser(activity, msg);
        } else {
            // UserManager is loaded for this activity before the current user is read.
            UserManager.getInstance().init(activity);
            UserInfo user = UserManager.getInstance().getCurrentUser();
            // With no current user there is nothing to mark, but the game's listener is still
            // told.
            if (user != null) {
                user.loggedIn = false;
            }
            sdk().send(SjyxSDK.MSG_LOGOUT, msg);
        }
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        // Stored first, so a later initInterfaceByJw can pass it on to RhManager.
        userListener = listener;
        if (blend) {
            rh().setUserListener(listener);
        } else {
            sdk().setUserListener(listener);
        }
    }

    /**
     * The role report: agent, scene, role id, name and level, zone id and name, balance, vip,
     * party, role creation and update times.
     */
    public static void setExtData(Context context, String agent, String sceneId, String roleId, String roleName,
                                  String roleLevel, String zoneId, String zoneName, String balance, String vip,
                                  String partyName, long roleCTime, long roleLevelMTime) {
        if (blend) {
            // Blend mode drops roleLevelMTime and leaves SJ_uid unset; RhManager gets a new role
            // object on each call.
            GameRoleInfo role = new GameRoleInfo();
            role.setAgent(agent);
            role.setScene_Id(sceneId);
            role.setRoleId(roleId);
            role.setRoleName(roleName);
            role.setRoleLevel(roleLevel);
            role.setZoneId(zoneId);
            role.setZoneName(zoneName);
            role.setBalance(balance);
            role.setVip(vip);
            role.setPartyName(partyName);
            role.setRoleCrateTime(roleCTime);
            rh().updateGameRole(context, role);
        } else {
            SjyxSDK.setExtData(context, agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip,
                    partyName, roleCTime, roleLevelMTime);
        }
    }

    public static void startWelcomanie(Activity activity) {
        if (blend) {
            rh().showWelcome(activity);
        } else {
            SjyxSDK.startWelcomanie(activity);
        }
    }

    /**
     * getAgent, getLoginState, getVersion, hasFollow and onFollow always use SjyxSDK, even when
     * blended.
     */
    public static String getAgent(Activity activity) {
        return sdk().getAgent(activity);
    }

    public static int getLoginState(Activity activity) {
        return sdk().getLoginState(activity);
    }

    public static String getVersion() {
        return sdk().getVersion();
    }

    public static boolean hasFollow(Context context, String roleId, String roleName, String roleLevel, String zoneId,
                                    String zoneName, String balance, String vip, String partyName) {
        return sdk().hasFollow(context, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName);
    }

    public static void onFollow(Activity activity, ApiListenerInfo listener) {
        sdk().onFollow(activity, listener);
    }

    public static void onCreate(Activity activity) {
        if (blend) {
            rh().onCreate(activity);
        } else {
            sdk().onCreate(activity);
        }
    }

    public static void onStart(Activity activity) {
        // SjyxSDK has no onStart; only the blend adapters use it.
        if (blend) {
            rh().onStart(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (blend) {
            rh().onResume(activity);
        } else {
            sdk().onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (blend) {
            rh().onPause(activity);
        } else {
            sdk().onPause(activity);
        }
    }

    public static void onRestart(Activity activity) {
        if (blend) {
            rh().onRestart(activity);
        } else {
            sdk().onRestart(activity);
        }
    }

    /**
     * The lower-case onstop is the game-facing name; it forwards to RhManager.onStop.
     */
    public static void onstop(Activity activity) {
        if (blend) {
            rh().onStop(activity);
        } else {
            sdk().onstop(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        if (blend) {
            rh().onDestroy(activity);
        } else {
            sdk().onDestroy(activity);
        }
    }

    public static void onNewIntent(Intent intent) {
        if (blend) {
            rh().onNewIntent(intent);
        } else {
            sdk().onNewIntent(intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (blend) {
            rh().onActivityResult(activity, requestCode, resultCode, data);
        } else {
            sdk().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
