/*
 * Thin entry point the host activity uses for the game's platform features; every method forwards
 * its arguments unchanged to the NormalGame singleton, which holds the activity, web view and app
 * credentials. init must run before pay, logout, exit and the follow calls, since NormalGame only
 * learns its activity and app keys there.
 */
package com.h5.normal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.galneza.common.ApiListenerInfo;
import com.tencent.smtt.sdk.WebView;

public class H5Game {

    private WebView mWebView;
    private Context mContext;
    private Activity mActivity;
    private static H5Game instance= null;

    /**
     * Builds the shared instance on first use; the second null check inside the class lock means
     * two threads racing on the first call construct it only once.
     */
    public static H5Game getInstance(){
        if(instance==null){
            synchronized(H5Game.class){
                if(instance==null){
                    instance=new H5Game();
                }
            }
        }
        return instance;
    }


    public void startWelcome(Activity activity) {
        NormalGame.getInstance().startWelcome(activity);
    }

    /**
     * Hands the activity, web view and status text view to NormalGame, which loads the app
     * settings, initialises the platform SDK and then starts login.
     */
    public void init(Activity activity, WebView webView, TextView textView) {
        NormalGame.getInstance().initNormalgame(activity, webView, textView);
    }

    public void Pay(String amount, String billNo, String extInfo, String productname, String serverId, String rolename, String level, String roleid, String gameuid, String gameMoney, String productId) {
        NormalGame.getInstance().DataForPay(amount, billNo, extInfo, productname, serverId, rolename, level, roleid, gameuid, gameMoney, productId);
    }

    public void setExtData(String sceneid, String roleid, String rolename, String rolelevel, String zoneid, String zonename, String blance, String vip, String partyname, long role_create_time,long role_update_time) {
        NormalGame.getInstance().setExtData(sceneid, roleid, rolename, rolelevel, zoneid, zonename, blance, vip, partyname, role_create_time, role_update_time);
    }

    public void logout() {
        NormalGame.getInstance().logout();
    }


    /**
     * Ignores the new configuration and only asks NormalGame to show its float button.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        NormalGame.getInstance().ucSdkShowFloatButton();

    }

    public void onDestroy() {
        NormalGame.getInstance().ucSdkDestoryFloatButton();
    }

    /**
     * Runs the platform exit flow; on success NormalGame ends the activity and the process.
     */
    public void exit() {
        NormalGame.getInstance().SJSdkExit();
    }

    public boolean hasFollow(String roleId, String roleName, String roleLevel, String zoneId, String zoneName,
                                    String balance, String Vip, String partyName) {
        return NormalGame.getInstance().hasFollow(roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName);
    }
    public void onFollow(ApiListenerInfo listener){
        NormalGame.getInstance().onFollow(listener);
    }
}
