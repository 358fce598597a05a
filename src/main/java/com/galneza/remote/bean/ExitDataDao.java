/*
 * Gson model for the nested exitdata object of the init response, which InitDao holds; it carries
 * an image string and a URL string, both null until set or read from JSON.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * {
 * "exitdata":{
 * "exitImg":"",
 * "exitUrl":""
 * }
 * }
 */
public class ExitDataDao {

    @SerializedName("exitImg")
    String exitImg = null;
    @SerializedName("exitUrl")
    String exitUrl = null;

    public String getExitUrl() {
        return exitUrl;
    }

    public void setExitUrl(String exitUrl) {
        this.exitUrl = exitUrl;
    }

    public String getExitImg() {
        return exitImg;
    }

    public void setExitImg(String exitImg) {
        this.exitImg = exitImg;
    }
}
