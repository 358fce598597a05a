/*
 * Carries the platform name and two SDK version strings, each bound by Gson to the snake_case key
 * on its field.
 */
package com.dordavex.rh.bean;

import com.google.gson.annotations.SerializedName;

public class PlatformInfo {

    /**
     * 统计渠道类型
     */
    @SerializedName("platform")
    public String platform;


    /**
     * sdk版本号
     */
    @SerializedName("sdk_ver")
    public String sdkVer;


    /**
     * sdk游戏外部版本号
     */
    @SerializedName("sdk_out_ver")
    public String sdkOutVer;
}
