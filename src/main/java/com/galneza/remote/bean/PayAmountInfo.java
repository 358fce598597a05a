/*
 * Gson model for payment amounts: money, payMoney, needMoney and needAmount plus a remark. All are
 * kept as strings exactly as received, so no numeric parsing or rounding happens here. With only
 * the implicit constructor, any absent key leaves its field null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayAmountInfo {
    @SerializedName("money")
    private String money;

    @SerializedName("payMoney")
    private String payMoney;

    @SerializedName("needMoney")
    private String needMoney;

    @SerializedName("needAmount")
    private String needAmount;

    @SerializedName("remark")
    private String remark;

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
