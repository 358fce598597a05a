/*
 * Gson model holding a token_id and an appid string, nested in PayOrderDao as PayUrl.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayTokenDao {
    @SerializedName("token_id")
    public String tokenId;
    @SerializedName("appid")
    public String appId;
}
