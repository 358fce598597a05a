/*
 * Reports analytics events to ANSManager as an event name plus a map of string fields. The events
 * come from native code and, through JavascriptInterface methods, from web pages. Each map starts
 * from getBasisMap, which fills in the app id, the current user's name and a timestamp; some
 * methods then add a code, message or url. A lazily created singleton holds the application
 * context, and every send is skipped while that context is null.
 */
package com.galneza.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galneza.analysis.ANSManager;
import com.galneza.config.AppConfig;
import com.galneza.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

//这个是为了统计事件撸出的类
public class PVStatistics {

    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PVStatistics sPVStatistics;
    private Context mContext;
    /**
     * Shared and static. getBasisMap is synchronized, and with a single instance that serialises
     * every use of this formatter.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);

    /**
     * 获取悬浮球 ---》 点击公告
     */
    public static final String GET_ANNOUNCEMENT_DISPLAY = "get_announcement_display";
    /**
     * 获取悬浮球弹出，点击具体游戏图标
     */
    public static final String GET_FLOAT_OPEN = "get_float_open";
    /**
     * 获取点击关闭图标，关闭浮窗
     */
    public static final String GET_FLOAT_CLOSE = "get_float_close";
    /**
     * 获取页面展示，初始化成功
     */
    public static final String GET_INIT_START = "get_init_start";
    /**
     * 点击绑定手机，关注公众号 ---》弹窗关注公众号
     */
    public static final String DIALOG_PHONE_BINDING = "dialog_phone_binding";
    /**
     *  点击实名认证，关注公众号---》弹窗关注公众号
     */
    public static final String DIALOG_NAME_VERIFIED = "dialog_name_verified";
    /**
     * 点击领取代金券，关注公众号---》弹窗关注公众号
     */
    public static final String DIALOG_RECEIVE_VOUCHERS = "dialog_receive_vouchers";
    /**
     * 点击客服 ---》支付失败去客服
     */
    public static final String CLICK_PAY_KEFU = "click_Customer_Service";
    /**
     * 秒验返回
     */
    public static final String CLICK_SHANYAN_CLOSE = "click_shanyan_close";
    /**
     * 秒验一键登录
     */
    public static final String CLICK_SHANYAN_ONEKEY = "click_shanyan_onekey";
    /**
     * 秒验切换登录
     */
    public static final String CLICK_SHANYAN_OTHER = "click_shanyan_other";

    /**
     * 秒验失败
     */
    public static final String OPEN_SHANYAN_FAIL = "open_shanyan_fail";


    /**
     * 打开秒验授权页
     */
    public static final String OPEN_SHANYAN_AUTHPAGE = "open_shanyan_authpage";

    private PVStatistics(Context context) {
        initContext(context);
    }
    /**
     * Returns a new map on each call, so callers may add keys freely. Example: appId 1001 is
     * stored as the string "1001", next to a time such as "yyyy-MM-dd HH:mm:ss". A current user
     * must exist, because its name is read directly.
     */
    private synchronized HashMap<String,String> getBasisMap(){
        String appId = String.valueOf(AppConfig.appId);
        String userName = UserManager.getInstance().getCurrentUser().getUserName();
        String formatTime = sdf.format(new Date(System.currentTimeMillis()));
        HashMap<String, String> basisMap = new HashMap<>();
        basisMap.put("appId",appId);
        basisMap.put("userName",userName);
        basisMap.put("formatTime",formatTime);
        return basisMap;
    }

    /**
     * The first call must pass a non-null context, because initContext dereferences it. Later
     * calls replace the stored context with the argument's application context, so passing null
     * clears it and silences sends until a non-null context arrives.
     */
    public static PVStatistics getInstance(Context context) {

        if (sPVStatistics == null) {
            synchronized (PVStatistics.class) {
                if (sPVStatistics == null) {
                    sPVStatistics = new PVStatistics(context);
                }
            }
        }else {
            sPVStatistics.mContext = context == null ? null : context.getApplicationContext();
        }
        return sPVStatistics;
    }

    private void initContext(Context context) {
        Context ctx = context.getApplicationContext();
        mContext = ctx;
    }

    /**
     * Callable from page scripts once this object is added to a WebView as a JavaScript interface.
     */
    @JavascriptInterface
    public void push(String name) {
        if (mContext != null){
            ANSManager.getInstance(mContext).command(mContext, name, getBasisMap());
        }
    }

    /**
     * Not exposed to JavaScript. It sends under OPEN_SHANYAN_FAIL with the code and msg added, and
     * builds the map even when the context is null.
     */
    public void pushShanyanfail(String code, String msg){
        HashMap<String, String> basisMap = getBasisMap();
        basisMap.put("code",code);
        basisMap.put("msg",msg);
        if (mContext != null){
            ANSManager.getInstance(mContext).command(mContext, OPEN_SHANYAN_FAIL, basisMap);
        }
    }

    //说明 有些事件，需要带文章ID或url，区分内容

    @JavascriptInterface
    public void pushWithArticleId(String name, String articleId) {
        // Sends only while AppConfig.articleStatEnabled is set. A null or empty id is replaced by
        // a fixed placeholder label under the url key.
        if (AppConfig.articleStatEnabled){
            HashMap<String, String> basisMap = getBasisMap();
            basisMap.put("url",TextUtils.isEmpty(articleId)?"未知文章id":articleId);
            if (mContext != null){
                ANSManager.getInstance(mContext).command(mContext, name, basisMap);
            }
        }
    }

    @JavascriptInterface
    public void pushWithUrl(String name, String url) {
        HashMap<String, String> basisMap = getBasisMap();
        // A null or empty url becomes "", so the url key is always present in the map.
        basisMap.put("url",TextUtils.isEmpty(url)?"":url);
        if (mContext != null){
            ANSManager.getInstance(mContext).command(mContext, name, basisMap);
        }
    }
}
