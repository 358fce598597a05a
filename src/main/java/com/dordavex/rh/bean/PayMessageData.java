/*
 * Typed view of the pay reply's Data object, built by PayMessage.parsePayMessage. The uid is read
 * from "Uid" with a capital U, and any field whose key is missing stays null.
 */
package com.dordavex.rh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 注解：	class bean : 充值信息javabean
 * </pre>
 */
public class PayMessageData {
    @SerializedName("orderid")

    public String orderId;
    @SerializedName("ifOpenSelf")

    public String ifOpenSelf;
    // uid
    @SerializedName("Uid")

    public String uid;

    @Override
    public String toString() {
        return "PayMessageData{" +
                "orderid='" + orderId + '\'' +
                ", ifOpenSelf='" + ifOpenSelf + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
