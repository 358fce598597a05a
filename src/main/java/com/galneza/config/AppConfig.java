package com.galneza.config;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.remote.bean.Announcement;
import com.galneza.remote.bean.CustomerDao;
import com.galneza.remote.bean.InitDao;
import com.galneza.remote.bean.PopupTimes;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state of the SDK: what the game passed to init, what the init reply configured
 * (cachingInitData) and what the login reply set.
 */
public class AppConfig {
    // from the game / the host app
    public static int appId;
    public static String appKey = "";
    public static String agent = "";
    public static String channel = "";
    public static String packageName = "";
    public static String versionName = "";
    public static int versionCode;
    public static String network = "";
    public static int rhAppId;
    public static String rhSdk = "";
    // blend (RH) channel info; bn != 0 means mixed billing
    public static String chnId = "";
    public static String chnGid = "";
    public static String isMixed = "";
    public static String orderType = "";
    public static int bn;

    // set by init (cachingInitData); InitUpdateCallback sets initialized once init has finished
    public static boolean initialized;
    public static boolean isFirstInit = true;
    public static boolean isSendRegister;
    public static Announcement payNotice = new Announcement();
    public static FollowConfig followConfig;
    public static CustomerDao customerServiceInfo;
    public static int ttActivateLevel;
    public static int ttRegLevel;
    public static int giftPageEnabled;
    public static boolean couponEnabled;
    public static boolean shanyanEnabled;
    public static boolean articleStatEnabled = true;
    /**
     * Values here hold until init replies; cachingInitData overwrites them.
     */
    public static int thirdLoginTypes = 3;
    public static String serviceQq = "";
    public static String servicePhone = "";
    public static String agreementUrl = "";
    public static String privacyUrl = "";
    public static String giftBackgroundUrl = "";
    public static String bindBackgroundUrl = "";
    /**
     * "h5_game_url" is written on every init; "service_url" only when the reply has one, so an
     * older value stays when a later reply lacks it.
     */
    public static Map<String, Object> configMap = new HashMap<String, Object>();

    // set by login
    public static String uid;
    public static String token;
    public static String EncryptToken;
    public static String cidToken;
    public static int userType;
    public static boolean validate;
    public static boolean bundMobile;
    public static PopupTimes validateConfig = new PopupTimes();
    public static boolean isFirstLaunch = true;
    public static boolean loginFlag;
    public static boolean autoLogin = true;
    public static boolean isCidLogin;
    public static boolean pendingCidLogin;
    public static boolean thirdLoginEnabled = true;
    public static boolean thirdLoginPending;

    // pay
    public static int payAppId;
    public static String payAppKey;
    public static String orderExtra = "";
    public static int confirmExitAppId;
    public static boolean payPageResumed;
    public static boolean payPromptCancelled;
    public static boolean gameBoxInstallClicked;
    public static boolean gameBoxDialogDismissed;
    /** PayConfig.payType / payClass / n_PayClass values the pay screens route on. */
    public static final String payTypeDefault = "alipay";
    public static final String payTypeLimited = "card";
    public static final String payClassPrimary = "yeepay";
    public static final String payClassSecondary = "19pay";
    public static final String payTypeWechat = "wechat";
    public static final String nPayClassWechat = "wechat_app";
    /** PayType whose pay call answers a PayUrlDao (a web pay page). */
    public static final String payTypeWebpay = "webpay";
    /** payType -> drawable name of its icon. */
    public static final Map<String, String> payTypeIcons = new HashMap<String, String>();

    static {
        // Only these three pay types have an icon; looking up any other returns null.
        payTypeIcons.put(payTypeDefault, "sj_alipay");
        payTypeIcons.put(payTypeWechat, "sj_wx");
        payTypeIcons.put("49app", "sj_ptb");
    }

    /** The follow gift from init's "subscribe". */
    public static class FollowConfig {
        public boolean enabled;
        public long startTime;
        public String exchangeCode;
        public String imageUrl;
    }

    /**
     * dao must not be null. payNotice and followConfig keep their previous value when the reply
     * lacks them, but customerServiceInfo and the flags below are overwritten every time, null
     * included.
     */
    public static void cachingInitData(Context context, InitDao dao) {
        // Network and agent come from the device on each call, not from the reply.
        network = new DeviceInfo(context).getNetInfo();
        agent = CommonUtils.getAgent(context);
        if (dao.payNotice != null) {
            payNotice = dao.payNotice;
        }
        if (dao.followDao != null) {
            FollowConfig follow = new FollowConfig();
            follow.enabled = dao.followDao.status;
            // startTime is taken from the reply's level field.
            follow.startTime = dao.followDao.level;
            follow.exchangeCode = dao.followDao.code;
            follow.imageUrl = dao.followDao.img;
            followConfig = follow;
        }
        customerServiceInfo = dao.customer;
        ttActivateLevel = dao.ttActivateLevel;
        ttRegLevel = dao.ttRegLevel;
        giftPageEnabled = dao.isGiftOpen;
        couponEnabled = dao.isUseVoucher();
        shanyanEnabled = dao.oneKeyLogonOpen;
        articleStatEnabled = dao.openUmengStatis;
        thirdLoginTypes = dao.getThirdShowState();
        serviceQq = dao.getQQ();
        servicePhone = dao.getPhone();
        agreementUrl = dao.getAgreement();
        privacyUrl = dao.getPrivacy();
        // Two different reply fields: getGiftImg feeds the gift background, giftImg the bind
        // background.
        giftBackgroundUrl = dao.getGiftImg;
        bindBackgroundUrl = dao.giftImg;
        configMap.put("h5_game_url", dao.getH5GameUrl());
        // Without exit data the image and link saved by an earlier init stay in place; apply
        // writes them in the background.
        if (dao.getExitdata() != null) {
            // the exit dialog's image and link (ExitDialog reads them back)
            context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE).edit()
                    .putString("exitImg", dao.getExitdata().getExitImg())
                    .putString("exitUrl", dao.getExitdata().getExitUrl()).apply();
        }
        // Only a non-empty service_url replaces the stored one.
        if (!TextUtils.isEmpty(dao.service_url)) {
            configMap.put("service_url", dao.service_url);
        }
    }
}
