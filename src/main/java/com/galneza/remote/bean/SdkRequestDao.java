/*
 * Gson model of common request parameters with the JSON keys ver, platform, appid, sdkversion,
 * token, uid and device; all are public strings that stay null until assigned.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class SdkRequestDao {
    @SerializedName("ver")
    public String version;
    @SerializedName("platform")
    public String platform;
    @SerializedName("appid")
    public String appId;
    @SerializedName("sdkversion")
    public String sdkVersion;
    @SerializedName("token")
    public String token;
    @SerializedName("uid")
    public String uid;
    @SerializedName("device")
    public String device;
}
