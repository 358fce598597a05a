package com.galneza.common;

/**
 * What the game's ApiListenerInfo.onSuccess receives after a login: result ("success"/"fail"),
 * the server's message, and the player's uid, user name, token, timestamp and signs.
 */
public class LoginMessageInfo {
    /**
     * The text "success" or "fail". RHUserInfo's boolean result is a separate field and does not
     * set it.
     */
    private String result;
    /**
     * Every string starts null here; RHUserInfo sets all of them to "" except result.
     */
    private String message;
    private String uid;
    private String userName;
    private String token;
    private String timestamp;
    private String sign;
    private String verifySign;
    private int userType;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVerifySign() {
        return verifySign;
    }

    public void setVerifySign(String verifySign) {
        this.verifySign = verifySign;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // verifySign is not printed; uid, token and sign are.
        return "LoginMessageInfo{result=" + result + ", message=" + message + ", uid=" + uid
                + ", userName=" + userName + ", token=" + token + ", timestamp=" + timestamp
                + ", sign=" + sign + ", userType=" + userType + "}";
    }
}
