/*
 * Parcelable payment order: a holder for app, channel, server, role, product and amount fields
 * that can travel between components in a Parcel. writeToParcel and CREATOR write and read the
 * same twenty instance fields in the same order, two as ints and the rest as strings. toString
 * prints all twenty. The static wxAppId is not written to the parcel, so it does not travel with
 * an instance.
 */
package com.pelmetor.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class SjyxPaymentInfo implements Parcelable {
    
    /**
     * Returns the same object as the CREATOR field.
     */
    public static Creator<SjyxPaymentInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances. Its read sequence must
     * match writeToParcel field for field, or later values shift into the wrong fields.
     */
    public static final Creator<SjyxPaymentInfo> CREATOR = new Creator<SjyxPaymentInfo>() {

        @Override
        public SjyxPaymentInfo createFromParcel(Parcel source) {

            // Starts from the no-arg constructor, so every field ends up holding exactly what the
            // reads below return.
            SjyxPaymentInfo info = new SjyxPaymentInfo();

            // appId is read as an int, matching the writeInt that writeToParcel uses first.
            info.appId = source.readInt();
            info.appKey = source.readString();
            info.agent = source.readString();
            info.serverId = source.readString();
            info.oritation = source.readString();
            info.billNo = source.readString();
            info.amount = source.readString();
            info.extraInfo = source.readString();
            info.subject = source.readString();
            info.uid = source.readString();
            info.isTest = source.readString();
            info.gameMoney = source.readString();
            // multiple is the second int; its readInt must sit at the same position as the
            // writeInt in writeToParcel.
            info.multiple = source.readInt();
            info.rolename = source.readString();
            info.level = source.readString();
            info.gameuid = source.readString();
            info.roleid = source.readString();
            info.productname = source.readString();
            info.productId = source.readString();
            info.ifOpenSelf = source.readString();

            return info;
        }

        @Override
        public SjyxPaymentInfo[] newArray(int size) {
            // Used by Parcel to create typed arrays; the elements start null.
            return new SjyxPaymentInfo[size];
        }
    };

    /* 传入app id */
    int appId;
    /*
    * 传入app key
    * */
    String appKey;
    /*
    * 用户渠道标识
    * */
    String agent;
    /*
    * 服务器编号
    * */
    String serverId;
    /*
    * 支付界面样式（横竖屏标识）
    * */
    String  oritation;
    String billNo;
    /*
    * 交易额度
    * */
    String amount;
    /*
    * 交易信息
    * */
    String extraInfo;
    /*
    * 支付标题
    * */
    String subject;

    /*
    * 用户id
    * */
    String uid;

    /*
    * 是否传测试参数配置
    * */
    String isTest;
    /*
    * 游戏币（元宝个数）
    * */
    String gameMoney;
    int multiple;
    /*
    * 游戏角色名称
    * */
    String rolename;
    /*
    * 游戏角色级别
    * */
    String level;

    /*
    * 游戏帐号ID
    * */
    String gameuid;
    /*
    * 游戏角色ID
    * */
    String  roleid;
    /*
    * 道具名称
    * */
    String productname;
    /*
    * 道具ID
    * */
    String productId;

    /*
    * 是否调用SDK内的会员中心
    * */
    String ifOpenSelf;

    /** The WeChat open-platform app id of the last WeChat pay order (set by the pay page). */
    public static String wxAppId;

    /**
     * Used by CREATOR; with no initializers, ints start at 0 and strings at null.
     */
    public SjyxPaymentInfo() {
    }

    public String getAgent() {
        return agent;
    }

    public String getAmount() {
        return amount;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getGameMoney() {
        return gameMoney;
    }

    public String getGameuid() {
        return gameuid;
    }

    /**
     * Carried with the order; RhManager.pay branches on the controller's ifOpenSelf, not on this
     * field.
     */
    public String getIfOpenSelf() {
        return ifOpenSelf;
    }

    public String getIsTest() {
        return "";
    }

    public String getLevel() {
        return level;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getOritation() {
        return "landscape";
    }

    public String getProductId() {
        return productId;
    }

    public String getProductname() {
        return productname;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSubject() {
        return appId+"";
    }

    /**
     * For orders that RhManager.pay sends through its controller, this holds the stored role uid,
     * because pay calls setUid first.
     */
    public String getUid() {
        return uid;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public void setIfOpenSelf(String ifOpenSelf) {
        this.ifOpenSelf = ifOpenSelf;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists the fields in the same order they go into the parcel.
     */
    @Override
    public String toString() {
        return "SjyxPaymentInfo{" +
                "appId=" + appId +
                ", appKey='" + appKey + '\'' +
                ", agent='" + agent + '\'' +
                ", serverId='" + serverId + '\'' +
                ", oritation='" + oritation + '\'' +
                ", billNo='" + billNo + '\'' +
                ", amount='" + amount + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", subject='" + subject + '\'' +
                ", uid='" + uid + '\'' +
                ", isTest='" + isTest + '\'' +
                ", gameMoney='" + gameMoney + '\'' +
                ", multiple=" + multiple +
                ", rolename='" + rolename + '\'' +
                ", level='" + level + '\'' +
                ", gameuid='" + gameuid + '\'' +
                ", roleid='" + roleid + '\'' +
                ", productname='" + productname + '\'' +
                ", productId='" + productId + '\'' +
                ", ifOpenSelf='" + ifOpenSelf + '\'' +
                '}';
    }

    /**
     * Writes in the exact order CREATOR reads; a new field has to go at the same place in both.
     * writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(appId);
        dest.writeString(appKey);
        dest.writeString(agent);
        dest.writeString(serverId);
        dest.writeString(oritation);
        dest.writeString(billNo);
        dest.writeString(amount);
        dest.writeString(extraInfo);
        dest.writeString(subject);
        dest.writeString(uid);
        dest.writeString(isTest);
        dest.writeString(gameMoney);
        dest.writeInt(multiple);
        dest.writeString(rolename);
        dest.writeString(level);
        dest.writeString(gameuid);
        dest.writeString(roleid);
        dest.writeString(productname);
        dest.writeString(productId);
        dest.writeString(ifOpenSelf);
    }
}
