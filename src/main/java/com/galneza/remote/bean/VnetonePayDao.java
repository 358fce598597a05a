/*
 * Holds a bill number and a callback URL, filled either by Gson from the Billno and Callback keys
 * or by the constructor.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class VnetonePayDao {

    /**
     * The first argument is the bill number and the second is the callback URL.
     */
    public VnetonePayDao(String bill, String url) {
        this.billNo = bill;
        this.callback = url;
    }

    @SerializedName("Callback")
    public String callback;

    @SerializedName("Billno")
    public String billNo;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Labels the callback as url in its output.
     */
    @Override
    public String toString() {
        return "VnetonePayDao{" +
                "url='" + callback + '\'' +
                ", billno='" + billNo + '\'' +
                '}';
    }
}
