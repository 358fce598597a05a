/*
 * Gson model describing one payment channel: its name, pay_class, old and new pay URLs, nData,
 * n_PayClass and icon strings. All are public fields with no accessors and stay null when their
 * keys are absent.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayChannel {
    @SerializedName("pay_name")
    public String payName;
    @SerializedName("pay_class")
    public String payClass;
    @SerializedName("pay_url")
    public String payUrl;
    @SerializedName("nData")
    public String nData;
    @SerializedName("new_pay_url")
    public String newPayUrl;
    @SerializedName("n_PayClass")
    public String nPayClass;
    @SerializedName("icon")
    public String icon;

    @SerializedName("icon_url_one")
    public String iconUrlOne;

    @SerializedName("icon_url_two")
    public String iconUrlTwo;
}
