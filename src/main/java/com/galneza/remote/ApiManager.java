package com.galneza.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galneza.config.ChannelConfig;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * API管理类
 *
 */

public class ApiManager {

    public static final String HTTP_PREFIX = "https://";
    public static final String DOT = ".";
    public static final String PATH_V7 = "/V7";
    public static final String PATH_V8 = "/V8";
    public static final String PATH_V9 = "/V9";

    public static final String COMMON_SERVICE = "Common";
    public static final String LOGIN_SERVICE = "Login";
    public static final String USER_SERVICE = "User";
    public static final String PAY_SERVICE = "pay";
    public static final String NEW_PAY_SERVICE = "newpay";

    /**
     * Host used by getVoucherUrl for every channel except jbg.
     */
    public static final String SDK_HOST = "sdk.host-a.example";
    public static final String SDK_HOST_JBG = "sdk.host-b.example";

    public static final String INIT_SERVICE = "init";//初始化
    public static final String LOGIN_ACTION = "login";//登录

    public static final String REG_SERVICE = "reg";

    public static final String ANNOUNCEMENT_SERVICE = "gonggao";//游戏公告

    public static final String COMMON_MODULE = "common";

    public static final String NSDK_HOST = "nsdk.host-a.example";
    public static final String NSDK_HOST_JBG = "nsdk.host-b.example";
    /**
     * Static and mutable. getVoucherUrl uses it as the module label, so changing it moves voucher
     * URLs for every caller.
     */
    public static String payModule = PAY_SERVICE;
    private static ApiManager instance = null;
    /**
     * Static and switched to the jbg host by the constructor. buildSdkUrl always uses it instead
     * of the rotating list.
     */
    private static String defaultNsdkHost = NSDK_HOST;

    private String primaryHost = NSDK_HOST;
    private String backupHost = "nsdk.host-c.example";
    /**
     * Ordered failover list that the attempt counter indexes. Most URL builders need it to be
     * non-empty.
     */
    private List<String> hosts = null;

    /**
     * With two hosts, counts 0–2 select the first host and 3–5 the second. At 6 or more, getApiUrl
     * falls back to the first host.
     */
    private int attemptCount = 0;   //请求尝试计数，每3次对应一个域名
    private int apiVersion = 0;
    /**
     * Replaced by setEnvironment. Only buildChannelPayUrl reads it, as the second label.
     */
    private String channelCode = "ly";   //渠道标志
    /**
     * Public and rebuilt by each saveHosts call as a copy of hosts with the current host first.
     */
    public List<String> hostOrder;

    /**
     * Seeds hosts with two entries, primary then backup. Channel jbg swaps both and also the
     * static default that buildSdkUrl uses. ChannelConfig.channel is read here only once, so it
     * must be set before the first getInstance call to take effect on the host list.
     */
    private ApiManager() {
        hosts = new ArrayList();

        if ("jbg".equals(ChannelConfig.channel)) {
            primaryHost = NSDK_HOST_JBG;
            backupHost = "api.host-d.example";
            defaultNsdkHost = NSDK_HOST_JBG;
        }

        hosts.add(primaryHost);
        hosts.add(backupHost);
    }

    /**
     * Creates the instance lazily, on the first call, without locking.
     */
    public static ApiManager getInstance() {

        if (instance == null) {
            instance = new ApiManager();
        }

        return instance;
    }

    /**
     * 构建sdk外域名Url
     */
    private String buildSdkUrl(String service, String path) {

        return HTTP_PREFIX
                + apiVersion
                + DOT
                + service
                + DOT
                + defaultNsdkHost
                + path;

    }

    /**
     * 构建除sdk外域名Url
     */
    private String buildServiceUrl(String host, String apiModule, String path) {

        return HTTP_PREFIX
                + apiVersion
                + DOT
                + apiModule
                + DOT
                + host
                + path;
    }

    /**
     * 构建支付地址，特殊逻辑
     */
    private String buildPayUrl(String host, String path) {
        if (CommonUtils.isFullHost(host)) {
            //完整域名时直接拼接路径
            return HTTP_PREFIX + host + path;
        }
        return HTTP_PREFIX
                + "pay" + DOT + host
                + path;
    }

    /**
     * 构建特定渠道支付地址，特殊逻辑
     */
    private String buildChannelPayUrl(String host, String module, String path) {
        if (CommonUtils.isFullHost(host)) {
            //完整域名时直接拼接路径
            return HTTP_PREFIX + host + path;
        } else if("jw2".equals(ChannelConfig.channel)) {
            // Channel jw2 uses the bare host, with no version, channel or module labels.
            return HTTP_PREFIX
                    + host
                    + path;
        } else {
            return HTTP_PREFIX
                    + apiVersion + DOT
                    + channelCode + DOT
                    + module + DOT
                    + host
                    + path;
        }

    }

    /**
     * 兑换券接口地址
     */
    private String getVoucherUrl() {
        // Passes a fixed host, not the rotating list, so voucher URLs do not follow failover.
        if ("jbg".equals(ChannelConfig.channel)) {
            return buildChannelPayUrl(SDK_HOST_JBG, payModule, "/V9/Voucher/SJVoucher");
        }
        return buildChannelPayUrl(SDK_HOST, payModule, "/V9/Voucher/SJVoucher");
    }

    /**
     * 根据接口编号构建请求地址
     */
    public String getApiUrl(int api) {
        // The host index comes from the attempt counter. Past the end of the list it falls back to
        // the first host without resetting attemptCount: count 6 with two hosts gives index 2, so
        // host 0 is used.
        int index = attemptCount / 3;
        if (index > hosts.size() - 1) {
            index = 0;
        }
        // Throws IndexOutOfBoundsException if hosts is empty. That is why this call comes before
        // the code is examined, even for code 1, which does not use the host.
        String host = hosts.get(index);
        Logger.d("ApiManager schame is ="+host+"     index="+index);
        // Any code without a case, such as 11 or 39, returns this empty string rather than
        // throwing.
        String toUrl = "";

        switch (api) {

            // Code 1 ignores the selected host and uses defaultNsdkHost.
            case 1:
                toUrl = buildSdkUrl(INIT_SERVICE, ApiPaths.INIT_INDEX_PATH);   //sdk初始化接口

                break;
            case 2:    //登录接口
                toUrl = buildServiceUrl(host,LOGIN_ACTION, ApiPaths.LOGON_PATH);

                break;
            case 3:    //用户注册
                toUrl = buildServiceUrl(host,REG_SERVICE, ApiPaths.REGISTER_PATH);

                break;
            case 4:    //手机注册
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.PHONE_REGISTER_PATH);

                break;
            case 5:   //获取验证码
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.GET_CODE_PATH);

                break;
            case 6:      //找回密码
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.FIND_PASSWORD_PATH);

                break;
            case 7:    //密保问题
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.SECURITY_QUESTION_PATH);

                break;
            case 8: //通过回答密保更改密码
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.ANSWER_CHANGE_PASSWORD_PATH);

                break;
            case 9:    //上报用户信息
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.COLLECT_USER_EXT_PATH);

                break;
            // Pay codes 10, 15, 23, 26, 36 and 37 all go through buildPayUrl, which omits
            // apiVersion when it prefixes the pay label.
            case 10:    //支付配置
                toUrl = buildPayUrl(host,"/pay/Pay/GetConfig");

                break;
            case 15:  //获取虚拟币
                toUrl = buildPayUrl(host,"/pay/Pay/getVirtualMoney");

                break;
            case 22:  //身份证验证
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.ID_CARD_VALIDATION_PATH);

                break;
            case 23:
                toUrl = buildPayUrl(host,"/pay/Pay/payVoucher");

                break;
            case 24:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.BOUND_PHONE_PATH);

                break;
            case 25:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.GET_CODE_BOUND_PHONE_PATH);

                break;
            case 26:
                toUrl = buildPayUrl(host,"/pay/Pay/sJVoucher");

                break;
            case 35:    //游客登陆接口
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.ACCOUNT_VISITOR_PATH);

                break;
            case 36:    //充值接口
                toUrl = buildPayUrl(host,"/pay/Pay/unifypay");

                break;
            case 37:    //充值接口
                toUrl = buildPayUrl(host,"/Pay/pay/anewPay");

                break;
            case 38:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.RAND_REGISTER_PATH);

                break;
            // The path lives under /sdk/init, but the module label here is common.
            case 40:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.FLOAT_POINT_PATH);
                break;
            case 41:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.RESET_PASSWORD_SMS_PATH);
                break;
            case 42:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.NEW_PHONE_RESET_PASSWORD_PATH);
                break;
            case 43:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.CID_LOGIN_PATH);
                break;
            // Codes 44 and 45 pair the init label with the rotating host. Code 1 pairs it with the
            // default host instead.
            case 44:
                toUrl = buildServiceUrl(host, INIT_SERVICE, ApiPaths.GET_GIFT_CODE_PATH);
                break;
            case 45:
                toUrl = buildServiceUrl(host, INIT_SERVICE, ApiPaths.GET_GIFT_PATH);
                break;
            case 46:
                toUrl = buildServiceUrl(host, COMMON_MODULE, ApiPaths.MODIFY_BOUND_PHONE_PATH);
                break;
            case 47:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.ONE_KEY_LOGON_PATH);
                break;
            case 48:
                toUrl = buildServiceUrl(host,COMMON_MODULE, ApiPaths.ONE_KEY_SET_PASSWORD_PATH);
                break;
        }
        Logger.d("ApiManager url is =" + toUrl);
        return toUrl;
    }

    /**
     * Returns null when the cached string is missing or empty, and when it fails to parse. On a
     * parse failure it also removes the key, so the bad value is not read again. The local hosts
     * variable shadows the field, which this method leaves untouched.
     */
    public JSONArray readCachedHosts(Context context) {
        JSONArray hosts = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        try {
            String str = sharedPreferences.getString("base_url", "");
            if (!TextUtils.isEmpty(str)) {
                hosts = new JSONArray(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            sharedPreferences.edit().remove("base_url").apply();
        }

        return hosts;
    }

    /**
     * Both values are read each time a URL is built, so they take effect on the next getApiUrl
     * call. apiVersion stays 0 until this is called.
     */
    public void setEnvironment(int apiVersion, String channelCode) {
        this.apiVersion = apiVersion;
        this.channelCode = channelCode;
    }

    /**
     * Does nothing for a null or empty list, or when the channel is jw2.
     */
    public void updateHosts(List<String> newHosts) {
        // 用新地址列表替换hosts，当前使用的地址排在最前
        if (newHosts != null && newHosts.size() > 0 && !"jw2".equals(ChannelConfig.channel)) {
            // Uses the same clamped index as getApiUrl, so usedHost is the host that requests
            // currently go to.
            int index = attemptCount / 3;

            if (index > hosts.size() - 1) {
                index = 0;
            }
            if (hosts.size() != 0) {
                String usedHost = hosts.get(index);
                if (newHosts != null && newHosts.size() > 0) {
                    hosts.clear();
                    // Rebuilds the list in newHosts order, except that any entry equal to usedHost
                    // is inserted at the front. For example, used host b and new list [a, b, c]
                    // give [b, a, c]. A usedHost absent from newHosts is dropped, and repeats in
                    // newHosts are kept.
                    for (String s : newHosts) {
                        if (usedHost.equals(s)) {
                            hosts.add(0, s);
                        } else {
                            hosts.add(s);
                        }
                    }
                }


            } else {
                hosts.addAll(newHosts);
            }


            // Reset so the next request starts three fresh attempts at index 0. That is the
            // previously used host when newHosts contained it.
            attemptCount = 0;
        }
    }

    /**
     * Counts one attempt. While the index is in range it increments, which can step one past the
     * last group (with two hosts, 5 → 6). getApiUrl then reads index 0, and the next call here
     * resets the counter to 0.
     */
    public void advanceAttempt() {
        int index = attemptCount / 3;
        if (index <= hosts.size() - 1) {
            ++attemptCount;
        } else {
            attemptCount = 0;
        }
    }

    /**
     * Replaces hosts with the cached list in stored order, dropping repeats. An absent or empty
     * cache leaves the current list as it is. attemptCount is not changed, so the same index may
     * now name a different host.
     */
    public void loadSavedHosts(Context mContext) {
        try {
            JSONArray jsonArray = readCachedHosts(mContext);
            if (jsonArray != null) {
                int length = jsonArray.length();
                if (length > 0) {
                    hosts.clear();
                }
                for (int i = 0; i < length; i++) {
                    // String.valueOf turns any non-string JSON element into its text form.
                    String s = String.valueOf(jsonArray.get(i));
                    if (!hosts.contains(s)) {
                        hosts.add(s);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives up the remaining attempts on the current host. It rounds the counter down to a
     * multiple of 3 and adds 3: 4 becomes 4 − 1 + 3 = 6, and with two hosts 6 / 3 = 2 is past the
     * end, so it wraps to 0. By contrast, 1 becomes 3, which moves to the second host.
     */
    public void skipToNextHostGroup() {
        int delta = attemptCount % 3;
        attemptCount = attemptCount - delta + 3;
        if (attemptCount / 3 > hosts.size() - 1) {
            attemptCount = 0;
        }
    }

    /**
     * Writes the list with the current host moved to the front, under the same preferences file
     * and key that readCachedHosts reads, so a later loadSavedHosts starts on the host in use.
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public void saveHosts(Context context) {

        int index = attemptCount / 3;
        // 保存 hosts 数组，当前使用的地址排在最前
        if (hostOrder != null) {
            // Clearing first empties any list a caller still holds from an earlier saveHosts,
            // before the field is replaced by a fresh copy.
            hostOrder.clear();
        }
        hostOrder = new ArrayList<>(hosts);
        // Skipped when the counter has run past the list, in which case the order is left
        // unchanged.
        if (index <= hostOrder.size() - 1) {
            String host = hostOrder.remove(index);
            hostOrder.add(0, host);
        }

        JSONArray jsonArray = new JSONArray();
        for (String s : hostOrder) {
            jsonArray.put(s);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("base_url", jsonArray.toString());
        editor.apply();
    }
}
