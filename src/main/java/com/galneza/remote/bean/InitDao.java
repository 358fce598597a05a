/*
 * Gson model of the initialization response, gathering contact details, account strings, app and
 * update URLs, agreement and privacy texts, feature switches and several nested objects such as
 * Notice, ExitDataDao, FollowDao, SyConfigDao, Announcement and CustomerDao. Fields with
 * initializers keep those values when their keys are absent, because Gson builds the object
 * through the implicit no-arg constructor; all other fields stay null, false or 0. The earlier
 * fields are reached through getters and setters, the later ones directly as public fields. It is
 * Serializable, so each non-null nested object it holds must be Serializable too for Java
 * serialization to succeed.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitDao implements Serializable {
    @SerializedName("QQ")
    String QQ;
    @SerializedName("phone")
    String phone;
    @SerializedName("userName")
    String userName;
    @SerializedName("password")
    String password;
    @SerializedName("installApp")
    String installApp;
    @SerializedName("appUrl")
    String appUrl;
    @SerializedName("notice")
    Notice notice;
    @SerializedName("upappdata")
    String upappdata;
    @SerializedName("apkVersion")
    String apkVersion;
    /**
     * A JSON array of strings; null when the key is absent, so callers of getDomain must handle
     * null as well as an empty list.
     */
    @SerializedName("domain")
    List<String> domain;
    @SerializedName("agreement")
    String agreement;
    @SerializedName("privacy")
    String privacy;
    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("useVoucher")
    boolean useVoucher;
    /**
     * Defaults to 3 when the key is missing, unlike the other int fields, which fall back to 0.
     */
    @SerializedName("thirdShowState")
    int thirdShowState = 3;
    /**
     * Nested exitdata object parsed into ExitDataDao; null when absent.
     */
    @SerializedName("exitdata")
    ExitDataDao exitdata;
    @SerializedName("h5_game_url")
    String h5GameUrl;
    /**
     * Public like the fields below, and set only through Gson or direct assignment, since it has
     * no setter.
     */
    @SerializedName("service_url")
    public String service_url;

    //友盟统计开关
    @SerializedName("openUmengStatis")
    public boolean openUmengStatis = true;
    //头条上报
    @SerializedName("ttPushRatio")
    public String ttPushRatio;
    //礼包页面开关
    @SerializedName("is_gift_open")
    public int isGiftOpen;
    //开服图片
    @SerializedName("gift_img")
    public String giftImg;
    //获取开服图片
    @SerializedName("get_gift_img")
    public String getGiftImg;

    //关注有礼
    @SerializedName("subscribe")
    public FollowDao followDao;

    //一键登录开关
    @SerializedName("oneKeyLogonOpen")
    public boolean oneKeyLogonOpen;

    //设备防沉迷
    @SerializedName("syConfig")
    public SyConfigDao syConfig;

    //SDK 公告
    @SerializedName("payNotice")
    public Announcement payNotice = new Announcement();

    /**
     * Nested customer object; null when absent, unlike payNotice, which starts as a new
     * Announcement.
     */
    @SerializedName("customer")
    public CustomerDao customer;

    /**
     * ttActivateLevel and ttRegLevel are plain ints that read 0 when their keys are absent.
     */
    @SerializedName("ttActivateLevel")
    public int ttActivateLevel;
    @SerializedName("ttRegLevel")
    public int ttRegLevel;


    /**
     * The getters and setters below map one to one onto the package-private fields above, with no
     * validation or copying; getDomain returns the stored list itself.
     */
    public String getAgreement() {
        return agreement;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public List<String> getDomain() {
        return domain;
    }

    public ExitDataDao getExitdata() {
        return exitdata;
    }

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public String getInstallApp() {
        return installApp;
    }

    public Notice getNotice() {
        return notice;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getQQ() {
        return QQ;
    }

    public int getThirdShowState() {
        return thirdShowState;
    }

    public String getUpappdata() {
        return upappdata;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isUseVoucher() {
        return useVoucher;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    public void setExitdata(ExitDataDao exitdata) {
        this.exitdata = exitdata;
    }

    public void setH5GameUrl(String h5GameUrl) {
        this.h5GameUrl = h5GameUrl;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setThirdShowState(int thirdShowState) {
        this.thirdShowState = thirdShowState;
    }

    public void setUpappdata(String upappdata) {
        this.upappdata = upappdata;
    }

    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Second getter for installApp with a lowercase i; it returns the same value as getInstallApp.
     */
    public String getinstallApp() {
        return installApp;
    }

    /**
     * Concatenates every field, nested objects through their own toString, so null fields print as
     * the text null.
     */
    @Override
    public String toString() {
        return "InitDao{" +
                "QQ='" + QQ + '\'' +
                ", phone='" + phone + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", installApp='" + installApp + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", notice=" + notice +
                ", upappdata='" + upappdata + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", domain=" + domain +
                ", agreement='" + agreement + '\'' +
                ", privacy='" + privacy + '\'' +
                ", useVoucher=" + useVoucher +
                ", thirdShowState=" + thirdShowState +
                ", exitdata=" + exitdata +
                ", h5GameUrl='" + h5GameUrl + '\'' +
                ", service_url='" + service_url + '\'' +
                ", openUmengStatis=" + openUmengStatis +
                ", ttPushRatio='" + ttPushRatio + '\'' +
                ", isGiftOpen=" + isGiftOpen +
                ", giftImg='" + giftImg + '\'' +
                ", getGiftImg='" + getGiftImg + '\'' +
                ", followDao=" + followDao +
                ", oneKeyLogonOpen=" + oneKeyLogonOpen +
                ", syConfig=" + syConfig +
                ", payNotice=" + payNotice +
                ", customer=" + customer +
                ", ttActivateLevel=" + ttActivateLevel +
                ", ttRegLevel=" + ttRegLevel +
                '}';
    }
}
