/*
 * Gson model of an order reply: a bill number plus a nested PayTokenDao under the PayUrl key.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayOrderDao {
    @SerializedName("Billno")
    public String billNo;
    @SerializedName("PayUrl")
    public PayTokenDao payUrl;
}
