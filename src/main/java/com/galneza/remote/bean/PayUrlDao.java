/*
 * Holds a payment URL and a bill number, filled either by its two-argument constructor or by Gson
 * from the Url and BillNo keys.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayUrlDao {
    /**
     * Note the argument order: url first, then the bill number passed as id.
     */
    public PayUrlDao(String url, String id) {
        this.url = url;
        this.billNo = id;
    }

    @SerializedName("Url")
    public String url;

    @SerializedName("BillNo")
    public String billNo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
