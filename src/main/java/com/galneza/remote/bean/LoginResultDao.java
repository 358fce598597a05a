/*
 * Gson model of a login response whose JSON keys are capitalized (UserType, Uid, Sign, SdkToken
 * and so on) and map to private camel-case fields read and written through accessors. It carries
 * the user type, name, numeric id, a signature with its timestamp, three token strings, a
 * registration count and a cid string.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class LoginResultDao {
    @SerializedName("UserType")
    private int userType;
    @SerializedName("UserName")
    private String userName;
    /**
     * Uid is an int here, while RandRegDao keeps uid as a String.
     */
    @SerializedName("Uid")
    private int uid;
    @SerializedName("Sign")
    private String sign;
    /**
     * Timestamp is an int, so a JSON value above 2147483647 fails to parse instead of wrapping.
     */
    @SerializedName("Timestamp")
    private int timestamp;
    @SerializedName("SdkToken")
    private String sdkToken;
    @SerializedName("Regcount")
    private int regCount;
    /**
     * Cid is a String here, whereas RandRegDao stores cid as a long.
     */
    @SerializedName("Cid")
    private String cid;
    @SerializedName("Token")
    private String token;
    @SerializedName("CidToken")
    private String cidToken;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCidToken(String cidToken) {
        this.cidToken = cidToken;
    }

    public int getUserType() {
        return userType;
    }

    public int getRegCount() {
        return regCount;
    }

    public String getCid() {
        return cid;
    }

    public String getCidToken() {
        return cidToken;
    }
}
