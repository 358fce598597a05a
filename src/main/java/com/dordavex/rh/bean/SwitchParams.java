/*
 * Pay-channel switch parameters from the init reply. All four are kept as strings, is_mixed
 * included, and the class is Serializable like Notice.
 */
package com.dordavex.rh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchParams implements Serializable {

    @SerializedName("chn_gid")
    public String chnGid;
    @SerializedName("chn_id")
    public String chnId;
    @SerializedName("order_type")
    public String orderType;
    @SerializedName("is_mixed")
    public String isMixed;
}
