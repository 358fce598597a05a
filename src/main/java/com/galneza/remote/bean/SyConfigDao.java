/*
 * Gson model of the syConfig object in InitDao: an open flag plus syAppId and syAppKey strings.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class SyConfigDao {
    @SerializedName("isOpen")
    public  boolean isOpen;
    @SerializedName("syAppId")
    public  String syAppId;
    @SerializedName("syAppKey")
    public  String syAppKey;
}
