/*
 * Gson model of a login response; SerializedName keeps the server's mixed key names while the Java
 * names and accessors differ. Because there is an implicit no-argument constructor, the
 * initialized defaults survive when a key is absent, including the empty PopupTimes in
 * validateConfig. An explicit JSON null still overwrites any object field with null. toString
 * leaves out state, cidToken, accountSafe, pwdWindowOpen and popupTimes.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class LoginDao {

    /**
     * Received as a string; this class does no number parsing on it.
     */
    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("uid")
    String uid;

    @SerializedName("userName")
    String userName;

    @SerializedName("sign")
    String sign;

    @SerializedName("token")
    String token;


    @SerializedName("userType")
    int userType;

    @SerializedName("userHint")
    String userHint;

    /**
     * Stays null when the key is missing, unlike the empty-string defaults inside Notice itself.
     */
    @SerializedName("notice")
    Notice notice;

    @SerializedName("password")
    String password;


    /**
     * 加密token
     */
    @SerializedName("EncryptToken")
    String encryptToken;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Has no SerializedName, so Gson maps it by the field name state. Its declaration after the
     * accessors changes nothing.
     */
    int state;

    /**
     * Defaults to true, so isNewArticle returns true when new_article is absent.
     */
    @SerializedName("new_article")
    boolean newArticle = true;

    @SerializedName("is_validate")
    boolean isValidate = false;


    /**
     * isForceUpdate and isForce both return this flag, and setForce writes it.
     */
    @SerializedName("isforce")
    boolean isforce = false;

    public void setFloatPoint(FloatConfig floatPoint) {
        this.floatPoint = floatPoint;

    }

    public void setNotice(Notice notice) {
        this.notice = notice;

    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;

    }

    /**
     * isBundMobile and hasBundMobile both read this same field.
     */
    @SerializedName("bund_mobile")
    boolean bundMobile = false;

    public void setBundMobile(boolean bundMobile) {
        this.bundMobile = bundMobile;

    }

    public void setUserType(int userType) {
        this.userType = userType;

    }

    public void setUid(String uid) {
        this.uid = uid;

    }

    public void setForce(boolean isforce) {
        this.isforce = isforce;

    }

    /**
     * 请求检验
     */
    @SerializedName("CidToken")
    public String cidToken;

    /**
     * 用户检验配置
     */
    @SerializedName("newValidateConfig")
    public PopupTimes validateConfig = new PopupTimes();

    @SerializedName("floatPoint")
    FloatConfig floatPoint;


    /**
     * accountSafe and pwdWindowOpen are exposed only as public fields, with no accessors.
     */
    @SerializedName("account_safe")
    public boolean accountSafe;

    @SerializedName("pwdWindowOpen")
    public boolean pwdWindowOpen;

    /**
     * Unlike validateConfig, this starts null when the popup_times key is absent.
     */
    @SerializedName("popup_times")
    public BindPopupTimes popupTimes;

    public boolean isBundMobile() {
        return bundMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;

    }

    public void setNewArticle(boolean newArticle) {
        this.newArticle = newArticle;

    }

    /**
     * Returns the same flag as isForce.
     */
    public boolean isForceUpdate() {
        return this.isforce;
    }

    public FloatConfig getFloatPoint() {
        return floatPoint;
    }




    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setValidate(boolean isValidate) {
        this.isValidate = isValidate;

    }

    public String getTimestamp() {
        return timestamp;

    }


    public void setToken(String token) {
        this.token = token;

    }


    public Notice getNotice() {
        return notice;

    }


    public void setUserHint(String userHint) {
        this.userHint = userHint;

    }

    public String getUid() {

        return uid;
    }


    public void setPassword(String password) {
        this.password = password;

    }

    public String getUserName() {
        return userName;

    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;

    }

    public String getSign() {
        return sign;
    }

    public void setCidToken(String cidToken) {
        this.cidToken = cidToken;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;

    }

    public String getUserHint() {
        return userHint;

    }

    public String getPassword() {
        return password;

    }


    public boolean isNewArticle() {
        return newArticle;
    }


    public boolean isValidate() {
        return isValidate;
    }

    /**
     * Returns the same field as isBundMobile.
     */
    public boolean hasBundMobile() {
        return bundMobile;
    }

    public boolean isForce() {
        return this.isforce;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    public String getCidToken() {
        return cidToken;
    }

    @Override
    public String toString() {


        return "LoginDao{" +
                "timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", sign='" + sign + '\'' +
                ", token='" + token + '\'' +
                ", userType=" + userType +
                ", userHint='" + userHint + '\'' +
                ", notice=" + notice +
                ", password='" + password + '\'' +
                ", EncryptToken='" + encryptToken + '\'' +
                ", new_article=" + newArticle +
                ", is_validate=" + isValidate +
                ", bund_mobile=" + bundMobile +
                ", isforce=" + isforce +
                ", validateConfig=" + validateConfig +
                ", floatPoint=" + floatPoint +
                '}';


    }
}
