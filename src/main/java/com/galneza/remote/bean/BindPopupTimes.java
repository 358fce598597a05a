/*
 * Serializable Gson model holding two integer counts read from the mobile and idcard keys; its
 * toString prints them under the label PopupTimes.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindPopupTimes implements Serializable {
    @SerializedName("mobile")
    public int mobile;

    @SerializedName("idcard")
    public int idcard;

    @Override
    public String toString() {
        return "PopupTimes{" +
                "mobile=" + mobile +
                ", idcard=" + idcard +
                '}';
    }
}
