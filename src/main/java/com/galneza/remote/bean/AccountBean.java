package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order's pay page, loaded in the pay WebView.
 */
public class AccountBean {
    /**
     * Gson matches keys case-sensitively, so a reply keyed "url" leaves this null.
     */
    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }
}
