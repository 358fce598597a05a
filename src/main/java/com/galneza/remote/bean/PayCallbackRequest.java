/*
 * Model pairing a bill number with a callback URL, which Gson writes under the keys Billno and
 * CallbackUrl. Both values are set by the constructor and can be replaced through the setters.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayCallbackRequest {
    @SerializedName("Billno")
    private String billno;

    @SerializedName("CallbackUrl")
    private String callbackUrl;

    public PayCallbackRequest(String billno, String callbackUrl) {
        this.billno = billno;
        this.callbackUrl = callbackUrl;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
