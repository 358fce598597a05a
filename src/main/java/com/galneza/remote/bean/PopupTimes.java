/*
 * Gson model of the login and payment popup policy, each a ValidateItem with open and force flags.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录，充值弹窗策略
 * logOn: 登录
 * pay: 充值
 */
public class PopupTimes implements Serializable {
    @SerializedName("logOn")
    public ValidateItem logOn = new ValidateItem();
    @SerializedName("pay")
    public ValidateItem pay = new ValidateItem();

    @Override
    public String toString() {
        // Calls toString on both fields, relying on the initializers to keep them non-null.
        return "PopupTimes{" +
                "logOn=" + logOn.toString() +
                ", pay=" + pay.toString() +
                '}';
    }
}
