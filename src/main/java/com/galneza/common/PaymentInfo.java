package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.remote.bean.Coupon;
import com.pelmetor.pay.SjyxPaymentInfo;

/**
 * The pay screens' form of an order (extra "sj_pay_info"): the game's SjyxPaymentInfo with the
 * amount as a number, the pay page type (1 the pay page, 2 a re-charge from the user centre) and
 * the coupon the player picked.
 */
public class PaymentInfo implements Parcelable {

    /**
     * The strings start as "", but create copies the game's values as they are, so a null from
     * SjyxPaymentInfo stays null.
     */
    private int appId;
    private String appKey = "";
    private String uid = "";
    private String gameuid = "";
    private String agent = "";
    private String billNo = "";
    /**
     * A float: whole amounts are exact only up to 16777216, and a value such as 0.1 is stored as
     * the nearest float, not exactly 0.1.
     */
    private float amount;
    private String serverId = "";
    private String subject = "";
    private String orderType = "";
    private String extraInfo = "";
    private String isTest = "";
    private String rolename = "";
    private String level = "";
    private String roleid = "";
    private String productname = "";
    private int type;
    private Coupon coupon;

    public PaymentInfo() {
    }

    /** The game's order as the pay screens take it; a non-numeric amount counts as 0. */
    public static PaymentInfo create(SjyxPaymentInfo info) {
        // orderType stays "" and coupon stays null here.
        PaymentInfo p = new PaymentInfo();
        p.appId = info.getAppId();
        p.appKey = info.getAppKey();
        p.uid = info.getUid();
        p.gameuid = info.getGameuid();
        p.agent = info.getAgent();
        p.billNo = info.getBillNo();
        try {
            // "12.50" gives 12.5 and " 6 " gives 6. "abc" throws NumberFormatException and a null
            // amount throws NullPointerException at trim; both give 0.
            p.amount = Float.parseFloat(info.getAmount().trim());
        } catch (RuntimeException e) {
            p.amount = 0;
        }
        p.serverId = info.getServerId();
        p.subject = info.getSubject();
        p.extraInfo = info.getExtraInfo();
        p.isTest = info.getIsTest();
        p.rolename = info.getRolename();
        p.level = info.getLevel();
        p.roleid = info.getRoleid();
        p.productname = info.getProductname();
        // 1 is the pay page. A re-charge from the user centre sets 2 through setType.
        p.type = 1;
        return p;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both.
     */
    protected PaymentInfo(Parcel in) {
        appId = in.readInt();
        appKey = in.readString();
        uid = in.readString();
        gameuid = in.readString();
        agent = in.readString();
        billNo = in.readString();
        amount = in.readFloat();
        serverId = in.readString();
        subject = in.readString();
        orderType = in.readString();
        extraInfo = in.readString();
        isTest = in.readString();
        rolename = in.readString();
        level = in.readString();
        roleid = in.readString();
        productname = in.readString();
        type = in.readInt();
        // The coupon travels as a Serializable and may be null.
        coupon = (Coupon) in.readSerializable();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild the order from the extra.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(appKey);
        dest.writeString(uid);
        dest.writeString(gameuid);
        dest.writeString(agent);
        dest.writeString(billNo);
        dest.writeFloat(amount);
        dest.writeString(serverId);
        dest.writeString(subject);
        dest.writeString(orderType);
        dest.writeString(extraInfo);
        dest.writeString(isTest);
        dest.writeString(rolename);
        dest.writeString(level);
        dest.writeString(roleid);
        dest.writeString(productname);
        dest.writeInt(type);
        dest.writeSerializable(coupon);
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameuid() {
        return gameuid;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * amount has no setter: it is set only by create or read from a parcel.
     */
    public float getAmount() {
        return amount;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSubject() {
        return subject;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getIsTest() {
        return isTest;
    }

    public String getRolename() {
        return rolename;
    }

    public String getLevel() {
        return level;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getProductname() {
        return productname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /**
     * appKey is left out of the text.
     */
    @Override
    public String toString() {
        return "PaymentInfo{appId=" + appId + ", uid=" + uid + ", gameuid=" + gameuid + ", billNo=" + billNo
                + ", amount=" + amount + ", serverId=" + serverId + ", productname=" + productname
                + ", type=" + type + ", coupon=" + coupon + "}";
    }
}
