/*
 * Gson model of an update reply with url, type, updatetip and notice strings, each defaulting to
 * an empty string so the getters return non-null when keys are missing.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateDao {
    @SerializedName("url")
    private String url = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("updatetip")
    private String updateTip = "";
    @SerializedName("notice")
    private String notice = "";

    public String getUrl(){
        return url;
    }

    public void setUrl(String url){
        this.url = url;
    }

    /**
     * type is kept as a string, so callers compare text rather than numbers.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTip(){
        return updateTip;
    }

    public void setUpdateTip(String updateTip){
        this.updateTip = updateTip;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
