/*
 * Gson model for a gift response: a code string and a gift image string read from get_gift_img.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class GiftResult {

    @SerializedName("code")
    public String code;

    @SerializedName("get_gift_img")
    public String giftImg;

}
