/*
 * Payment parameters parsed by Gson or built by the constructor: app, partner and prepay ids, a
 * value under the package key, a nonce, a timestamp string, a signature and a comma-separated
 * package_name. getPackageNameHead and getPackageNameTail split package_name on commas and return
 * its first or second part only when there are exactly two parts, otherwise null.
 */
package com.galneza.remote.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WxPayDao {

    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    /**
     * Named packageInfo because package is a Java keyword; the JSON key is still package.
     */
    @SerializedName("package")
    public String packageInfo;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;
    /**
     * Private unlike the others; Gson still fills it, and callers reach it through the getters or
     * the split helpers below.
     */
    @SerializedName("package_name")
    private String packageName;

    public WxPayDao(String appId, String partnerId, String prepayId, String packageInfo, String nonceStr, String timestamp, String sign, String packageName) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageInfo = packageInfo;
        this.nonceStr = nonceStr;
        this.timestamp = timestamp;
        this.sign = sign;
        this.packageName = packageName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 获取微信包名前缀
     *
     * @return 微信包名
     */
    public String getPackageNameHead() {
        // Example: a.b,c.d gives a.b; a.b,c.d,e has three parts and gives null; a.b, gives null
        // because split drops trailing empty strings; ,c.d gives an empty string.
        if (!TextUtils.isEmpty(packageName)) {
            String[] packageNameArray = packageName.split(",");
            if (packageNameArray.length == 2) {
                return packageNameArray[0];
            }
        }
        return null;
    }

    /**
     * 获取微信包名后缀
     *
     * @return 微信包名
     */
    public String getPackageNameTail() {
        // Same two-part rule as the head: a.b,c.d gives c.d, and a null or empty package_name
        // gives null.
        if (!TextUtils.isEmpty(packageName)) {
            String[] packageNameArray = packageName.split(",");
            if (packageNameArray.length == 2) {
                return packageNameArray[1];
            }
        }
        return null;
    }
}
