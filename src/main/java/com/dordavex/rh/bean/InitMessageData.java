/*
 * Holds the "Data" object of the init reply as Gson fills it, one public field per key named in
 * each @SerializedName. adv and init start non-null, so a reply missing those keys still gives ""
 * and an empty JsonObject. The other object fields stay null, and update and payPercent stay false
 * and 0.
 */
package com.dordavex.rh.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class InitMessageData {
    /**
     * 是否强制开启自主充值
     */
    @SerializedName("ifOpenSelf")
    public String openSelf;
    @SerializedName("update")
    public boolean update;

    // 升级类型
    @SerializedName("type")
    public String type;

    // 游戏下载的链接路径
    @SerializedName("url")
    public String url;

    // 游戏升级的信息内容
    @SerializedName("info")
    public String info;
    @SerializedName("adv")
    public String adv = "";

    @SerializedName("h5_game_url")
    public String h5GameUrl;

    /**
     * Kept as a raw Gson tree instead of a typed bean; InitMessage.getJsonObject reparses it into
     * an org.json JSONObject for callers.
     */
    @SerializedName("init")
    public JsonObject init = new JsonObject();
    @SerializedName("pay_callback_url")
    public String payCallbackUrl;

    /**
     * 公告
     */
    @SerializedName("notice")
    public Notice notice;

    /**
     * 支付渠道切换参数信息
     */
    @SerializedName("paySwitchParams")
    public SwitchParams switchParams;


    /**
     * 支付时渠道比例
     */
    @SerializedName("pay_percent")
    public int payPercent;


    @Override
    public String toString() {
        return "InitMessageData{" +
                "ifOpenSelf='" + openSelf + '\'' +
                ", update=" + update +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", info='" + info + '\'' +
                ", adv='" + adv + '\'' +
                ", h5_game_url='" + h5GameUrl + '\'' +
                ", pay_callback_url='" + payCallbackUrl + '\'' +
                ", jsonObject=" + init +
                ", notice=" + notice +
                ", switchParams=" + switchParams +
                ", pay_percent='" + payPercent + '\'' +

                '}';
    }
}
