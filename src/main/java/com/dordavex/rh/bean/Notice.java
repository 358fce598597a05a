/*
 * A notice with a result flag, message, title and link. Gson fills it from the keys named on each
 * field, either on its own or nested in UserData and InitMessageData.
 */
package com.dordavex.rh.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements JsonParsable<Notice>, Serializable {
    @SerializedName("Result")
    public boolean result = false;
    @SerializedName("Msg")
    public String msg;
    /**
     * The field is spelled tiele, but it maps to the JSON key "title", and setTitle writes it.
     */
    @SerializedName("title")
    public String tiele;
    @SerializedName("url")
    public String url;

    public String getMsg() {
        return msg;
    }

    public String getTiele() {
        return tiele;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    public Notice parseJson(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, Notice.class);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.tiele = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The title is left out of this string.
        return "Notice [result=" + result + ", msg=" + msg + ", url=" + url + "]";
    }

}
