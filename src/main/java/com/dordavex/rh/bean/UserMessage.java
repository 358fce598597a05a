/*
 * Models the login reply. parseUserMessage reads it with Gson into a new instance and keeps the
 * raw text in strJson. It copies the top-level Token and Data's cid and SjToken into static
 * WatchDog fields, and wraps Data's notice as loginNotice in a fresh NoticeInfo. The data getters
 * read through data, which parseUserMessage never leaves null. getJsonObject hands the whole
 * stored reply back as an org.json JSONObject.
 */
package com.dordavex.rh.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.utils.ExceptionReporter;

import org.json.JSONObject;

public class UserMessage implements JsonParsable{
    @SerializedName("Result")
    private boolean result;
    @SerializedName("Msg")
    private String msg;
    /**
     * Top-level key, separate from the Token inside Data; only this one feeds WatchDog.paytoken.
     */
    @SerializedName("Token")
    private String token="";
    @SerializedName("Data")
    public UserData data=new UserData();
    public transient NoticeInfo noticeInfo;

    /**
     * Empty until parseUserMessage stores the full input string here, so getJsonObject on an
     * unparsed instance returns an empty object.
     */
    public String strJson=new String();


    /**
     * Reparses the whole original reply, not just Data. Empty strJson gives an empty JSONObject,
     * and so does a parse error, after the error is printed and reported.
     */
    public JSONObject getJsonObject() {

        if (!TextUtils.isEmpty(strJson)) {
            try {
                return new JSONObject(strJson);
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionReporter.report(e);
            }
        }

        return new JSONObject();

    }

    /**
     * setter methods.
     */
    public void setMsg(String message) {
        this.msg = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Like the other parse methods, it ignores this instance's state and returns a new one.
     */
    public UserMessage parseUserMessage(String jsonString) {
        Gson gson = new Gson();
        // Gson gives null on empty input: there is no message to parse.
        UserMessage userMessage = gson.fromJson(jsonString, UserMessage.class);
        if (userMessage == null) {
            return null;
        }
        // "Data": null replaces the default instance; such a reply carries empty data.
        if (userMessage.data == null) {
            userMessage.data = new UserData();
        }
        userMessage.strJson=jsonString;
        // The globals are overwritten on every parse, even when Result is false.
        WatchDog.paytoken = userMessage.getToken() ;
        WatchDog.cid = userMessage.data.cid;
        WatchDog.CidToken = userMessage.data.sjToken;
        userMessage.noticeInfo = new NoticeInfo();
        userMessage.noticeInfo.loginNotice = userMessage.data.notice;
        return userMessage;
    }

    /**
     * getter methods.
     */
    public String getTimestamp() {
        return data.timestamp;
    }

    public String getUsername() {
        return data.username;
    }

    public String getSign() {
        return data.sign;
    }
    
    public String getToken() {
    	return token;
    }

    public String getPassword() {
        return data.password;
    }
    
    public String getVerifySign() {
    	return data.verifySign;
    }

    public int getUserType() {
        return data.userType;
    }

    public String getUid(){
        return data.uid;
    }

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public JsonParsable parseJson(String jsonString) {
        return parseUserMessage(jsonString);
    }


    @Override
    public String toString() {
        return "UserMessage{" +
                "result=" + result +
                ", message='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", data=" + data +
                ", strJson=" + strJson +
                '}';
    }
}
