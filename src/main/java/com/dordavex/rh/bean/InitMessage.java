/*
 * Models the server's init reply and builds it from JSON with Gson. parseInitMessage parses into a
 * new instance and wraps the Data object's notice in a fresh NoticeInfo. On a true Result it also
 * copies Data's adv value into the static WatchDog.adv, so every successful parse has that side
 * effect. The upgrade and URL getters read straight from data, and getJsonObject hands back the
 * raw "init" object as an org.json JSONObject.
 */
package com.dordavex.rh.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.utils.ExceptionReporter;

import org.json.JSONObject;

public class InitMessage implements JsonParsable {
    @SerializedName("Result")
    private boolean result = false;
    @SerializedName("Msg")
    private String message = "";
    @SerializedName("Data")
    public InitMessageData data = new InitMessageData();
    @SerializedName("Connect_Msg")
    private String connectMsg ;
    /**
     * Transient, so Gson neither reads nor writes it; only parseInitMessage fills it.
     */
    public transient NoticeInfo noticeInfo;



    /**
     * Returns "" in place of null, since Connect_Msg has no default and stays null when the reply
     * omits it.
     */
    public String getConnectMsg() {
        if (connectMsg == null) {
            return "";
        }
        return connectMsg ;
    }

    public void setConnectMsg(String connectMsg) {
        this.connectMsg = connectMsg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Serializes the Gson tree in data.init and reparses it as org.json. A null data or init, or
     * empty text, gives an empty JSONObject. A parse error is printed and reported, then also
     * gives an empty one, so callers never get null.
     */
    public JSONObject getJsonObject() {

        if (data != null && data.init != null && !TextUtils.isEmpty(data.init.toString())) {

            try {
                return new JSONObject(data.init.toString());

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
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * parse the jsonString to an object.
     */
    public InitMessage parseInitMessage(String jsonString) {
        Gson gson = new Gson();
        // Gson returns null for empty input: there is no message to parse.
        InitMessage initMessage = gson.fromJson(jsonString, InitMessage.class);
        if (initMessage == null) {
            return null;
        }
        initMessage.noticeInfo = new NoticeInfo();
        initMessage.noticeInfo.initNotice = initMessage.data != null ? initMessage.data.notice : null;
        // WatchDog.adv changes only on a successful reply; a failed one leaves the previous value
        // in place.
        if (initMessage.isResult()) {
            WatchDog.adv = initMessage.data.adv;
        }
        return initMessage;
    }

    /**
     * getter methods.
     */
    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 是否强制开启自主充值
     */
    public String getIfOpenSelf() {
        return data.openSelf;
    }

    public boolean isUpdate() {
        return data.update;
    }

    /**
     * 升级类型
     */
    public String getType() {
        return data.type;
    }

    public String getUrl() {
        return data.url;
    }

    public String getInfo() {
        return data.info;
    }

    public String getH5GameUrl() {
        return data.h5GameUrl;
    }

    @Override
    public JsonParsable parseJson(String jsonString) {
        return parseInitMessage(jsonString);
    }

    @Override
    public String toString() {
        return "InitMessage{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", " + data.toString() +
                "', Connect_Msg='" + connectMsg + '\'' +
                '}';
    }
}
