package com.dordavex.rh.entity;

/**
 * A channel's login result, checked next by the RH login. Fields a channel does not give stay
 * empty.
 */
public class RHUserInfo {
    private boolean result;
    private String message = "";
    private String uid = "";
    private String userName = "";
    private String token = "";
    private String money = "";
    private String laString = "";
    private String icon = "";
    private String nick = "";
    private String sign = "";
    private String timestamp = "";
    private String verifySign = "";
    private int userType;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoney() {
        return money;
    }

    /** The last login time. */
    public String getLaString() {
        return laString;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVerifySign() {
        return verifySign;
    }

    public int getUserType() {
        return userType;
    }
}
