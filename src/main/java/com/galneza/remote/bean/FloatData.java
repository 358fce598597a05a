/*
 * One floating-menu entry parsed by Gson from the menu array of FloatConfig: a per-entry red-point
 * flag, an icon URL and an action string.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable so that a FloatConfig holding these entries can be Java-serialized.
 */
public class FloatData implements Serializable {

    /**
     * False when the key is absent.
     */
    @SerializedName("redPoint")
    boolean redPoint = false;
    @SerializedName("iconurl")
    String iconUrl;
    @SerializedName("action")
    String action;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRedPoint(boolean point) {
        redPoint = point;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "FloatData{" +
                "icon='" + iconUrl + '\'' +
                ", url='" + action + '\'' +
                ", redPiont=" + redPoint +
                '}';
    }

}
