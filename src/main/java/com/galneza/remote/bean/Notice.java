/*
 * Gson model for a notice link with url and urlTitle. Both default to empty strings, so the
 * getters return "" rather than null when the keys are missing, though an explicit JSON null still
 * sets them to null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class Notice {
    @SerializedName("url")
    String url = "";

    @SerializedName("urlTitle")
    String urlTitle = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public Notice() {
    }

    @Override
    public String toString() {
        return "Notice{" +
                "url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                '}';
    }


}
