/*
 * Bridge exposed to the page in UserWebfragmentV2. Its @JavascriptInterface methods let page
 * script dial numbers, open chat apps, copy text, read and write the web_info storage section,
 * start payments, save credentials, show coupon dialogs and launch apps. The methods share the
 * fragment's storage, webView, loginHandler and switchingLogin flag, as well as global AppConfig
 * fields. Script calls arrive on a WebView background thread, so showInfo and the non-apk branch
 * of startApp post their UI work to the webView.
 */
package com.galneza.module.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.config.ChannelConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.charge.ui.CouponDialogFragment;
import com.galneza.module.point.FloatViewManager;
import com.galneza.remote.bean.Coupon;
import com.galneza.remote.bean.SdkRequestDao;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SjJavaScriptInterface {
    /**
     * Reused to serialise the account parameters in getAccountParam.
     */
    Gson gson;
    final UserWebfragmentV2 webFragment;

    public SjJavaScriptInterface(UserWebfragmentV2 webFragment) {
        this.webFragment = webFragment;
        this.gson = new Gson();
    }

    @JavascriptInterface
    public void call(String number) {
        // DIAL only opens the dialer with the number filled in, so the user still places the call.
        // An empty number leaves the intent without data, and the dialer opens blank.
        Intent phoneCallIntent = new Intent("android.intent.action.DIAL");
        Logger.debug("--------------js_call" + number);

        try {
            if (!TextUtils.isEmpty(number)) {
                phoneCallIntent.setData(Uri.parse("tel:" + number));
            }

            // Failures such as having no dialer app are caught and only printed.
            this.webFragment.startActivity(phoneCallIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @JavascriptInterface
    public void callQQ(String qq) {
        String number;
        // validateQQ returns the number to use, or null. A null result shows a format-error toast
        // instead of opening a chat.
        if ((number = CommonUtils.validateQQ(qq)) != null) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;

            try {
                // The URL goes to whichever app handles the mqqwpa scheme. If none does,
                // startActivity throws and the error is only printed.
                this.webFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            this.toast("QQ格式错误");
        }

    }

    @JavascriptInterface
    public void callWechat(String official) {
        if (!TextUtils.isEmpty(official)) {
            // The account name goes on the clipboard first, so the user can paste it into the
            // search once WeChat opens, as the final toast asks.
            ClipboardManager cmb = (ClipboardManager) this.webFragment.getActivity().getSystemService("clipboard");
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", official));
            Intent intent = new Intent();
            // WeChat's launcher activity is targeted directly by component. NEW_TASK starts it in
            // its own task.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);

            try {
                this.webFragment.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                this.toast("尝试打开微信失败...");
                // Returning here skips the success hint, so only one toast shows.
                return;
            }

            this.toast("打开微信搜索公众号");
        }

    }

    @JavascriptInterface
    public void copyOrder(String order) {
        // An empty order number copies nothing and leaves the clipboard unchanged.
        if (!TextUtils.isEmpty(order)) {
            ClipboardManager cmb = (ClipboardManager) this.webFragment.getActivity().getSystemService("clipboard");
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", order));
        }

    }

    @JavascriptInterface
    public String getAccountParam() {
        // Builds the request parameters the page needs and returns them as JSON. uid is set only
        // when a user is logged in.
        SdkRequestDao res = new SdkRequestDao();
        // String concatenation turns appId into text, whatever its type.
        res.appId = "" + AppConfig.appId;
        res.device = "2";
        res.platform = ChannelConfig.platform;
        res.sdkVersion = "8.3";
        res.token = AppConfig.EncryptToken;
        if (UserManager.getInstance().getCurrentUser() != null) {
            res.uid = UserManager.getInstance().getCurrentUser().cid;
        }

        res.version = AppConfig.agent;
        String json = this.gson.toJson(res);
        Logger.info("------------" + json);
        return json;
    }

    @JavascriptInterface
    public String getAppCache(String key) {
        // Reads from the web_info section written by setAppCache. What a missing key returns is up
        // to storage.getString.
        return this.webFragment.storage.getString("web_info", key);
    }

    @JavascriptInterface
    public void openAppUrl(String url) {
        // Removes the delayed message 1 queued by switchLogin, so opening a URL cancels a pending
        // login switch.
        if (this.webFragment.switchingLogin) {
            this.webFragment.loginHandler.removeMessages(1);
        }

        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // resolveActivity guards against there being no app for the URL. The chooser then
                // lets the user pick a browser. A malformed URL's exception is only logged.
                if (intent.resolveActivity(this.webFragment.getActivity().getPackageManager()) != null) {
                    this.webFragment.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            } catch (Exception ex) {
                Log.i("dd", "url Exception is " + ex.getMessage());
            }
        }

    }

    @JavascriptInterface
    public void reCharge(String oderNo) {
        // Starts payment for an existing order number with type 2. A current user must exist,
        // because its cid is read directly.
        if (!TextUtils.isEmpty(oderNo)) {
            PaymentInfo info = new PaymentInfo();
            info.setBillNo(oderNo);
            info.setAppId(AppConfig.appId);
            info.setAppKey(AppConfig.appKey);
            info.setUid(UserManager.getInstance().getCurrentUser().cid);
            info.setType(2);
            SjyxSDK.getInstance().payment(this.webFragment.getActivity(), info);
        }

    }

    @JavascriptInterface
    public void setAppAccount(String jsons) {
        if (!TextUtils.isEmpty(jsons)) {
            try {
                // Expects an object with username and pwd. A missing key stays empty, and both
                // values must be non-empty before the account is saved.
                JSONObject json = new JSONObject(jsons);
                String userName = "";
                String pwd = "";
                if (json.has("username")) {
                    userName = json.getString("username");
                }

                if (json.has("pwd")) {
                    pwd = json.getString("pwd");
                }

                // Like reCharge, this reads the current user's cid directly, so a logged-in user
                // is required.
                String uid = UserManager.getInstance().getCurrentUser().cid;
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
                    UserManager.getInstance().saveUser(userName, pwd, uid);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    @JavascriptInterface
    public void setAppCache(String jsons) {
        if (!TextUtils.isEmpty(jsons)) {
            try {
                // Each top-level key is stored under web_info. getString turns non-string values
                // into their text form. Invalid JSON fails when parsed here, so nothing is stored.
                JSONObject json = new JSONObject(jsons);
                Iterator<String> it = json.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    this.webFragment.storage.putString("web_info", key, json.getString(key));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    @JavascriptInterface
    public void setBundMobile(boolean bind) {
        // Only true is applied. False leaves the flag as it already was.
        if (bind) {
            AppConfig.bundMobile = true;
        }

    }

    @JavascriptInterface
    public void setValidator(boolean validator) {
        // True switches off both the login and the pay validation. False changes nothing.
        if (validator) {
            AppConfig.validateConfig.logOn.isOpen = false;
            AppConfig.validateConfig.pay.isOpen = false;
        }

    }

    @JavascriptInterface
    public void showCoupon(String jsonStr) {
        Logger.log("kk", jsonStr);
        // Nothing shows unless coupons are enabled. An empty string gives no coupon, and the
        // dialog then receives null instead of a one-element list.
        if (AppConfig.couponEnabled) {
            Coupon coupon = null;
            if (!TextUtils.isEmpty(jsonStr)) {
                coupon = CommonUtils.fromJson(jsonStr, Coupon.class);
            }

            CouponDialogFragment.showDialog(null, coupon == null ? null : java.util.Collections.singletonList(coupon), null, this.webFragment.getFragmentManager(), new CouponListener(this));
        }

    }

    @JavascriptInterface
    public void showCoupon(String jsonStr, String fromMoney) {
        Logger.log("kk", jsonStr);
        if (AppConfig.couponEnabled) {
            Coupon coupon = null;
            if (!TextUtils.isEmpty(jsonStr)) {
                coupon = CommonUtils.fromJson(jsonStr, Coupon.class);
            }

            CouponDialogFragment.showDialog(null, coupon == null ? null : java.util.Collections.singletonList(coupon), fromMoney, this.webFragment.getFragmentManager(), new CouponListener(this));
        }

    }

    @JavascriptInterface
    public void showInfo(String content) {
        // Posting to the webView runs ShowInfoTask on the UI thread, not on the bridge's
        // background thread.
        this.webFragment.webView.post(new ShowInfoTask(this, content));
    }

    @JavascriptInterface
    public void startApp(String packageName, String url) {
        // Both arguments are required. For an apk URL, the package is downloaded if it is not
        // installed and launched if it is. Any other URL is opened through OpenUrlTask on the UI
        // thread.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(packageName)) {
            if (url.endsWith(".apk")) {
                if (!CommonUtils.isAppInstalled(this.webFragment.getActivity(), packageName)) {
                    CommonUtils.downloadApk(this.webFragment.getActivity(), url);
                } else {
                    Intent launch = this.webFragment.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                    // getLaunchIntentForPackage returns null for packages without a launcher
                    // activity, and then nothing starts.
                    if (launch != null) {
                        this.webFragment.startActivity(launch);
                    }
                }
            } else {
                this.webFragment.webView.post(new OpenUrlTask(this, url));
            }
        }

    }

    @JavascriptInterface
    public void switchLogin() {
        // Sets the flag and queues message 1 after 500 ms. If openAppUrl runs within that delay,
        // it sees the flag and removes the message.
        this.webFragment.switchingLogin = true;
        this.webFragment.loginHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @JavascriptInterface
    public void toast(String content) {
        // Also used by callQQ and callWechat for their hints.
        this.webFragment.showToast(content);
        Logger.info("webtoast--------------" + content);
    }

    @JavascriptInterface
    public void updateFloatPoint(String readTimes) {
        // Stores at most one read time per call, and voucherReadTime wins when both keys are
        // present. Invalid JSON is printed and skipped, but the refresh below still runs.
        if (!TextUtils.isEmpty(readTimes)) {
            try {
                JSONObject json = new JSONObject(readTimes);
                Logger.error("==============" + readTimes);
                if (json.has("voucherReadTime")) {
                    this.webFragment.storage.putString("account_file_name", "voucherReadTime", json.getString("voucherReadTime"));
                } else if (json.has("noticeReadTime")) {
                    this.webFragment.storage.putString("account_file_name", "noticeReadTime", json.getString("noticeReadTime"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Refetches float info so the float's state follows the new read times. This is skipped
        // when no user is logged in.
        if (UserManager.getInstance().getCurrentUser() != null) {
            FloatViewManager.getInstance().fetchFloatInfo(UserManager.getInstance().getCurrentUser().cid);
        }

    }
}
