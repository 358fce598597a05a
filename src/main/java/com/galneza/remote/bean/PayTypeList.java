/*
 * Gson wrapper whose payTypeList key holds the list of PayConfig entries.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayTypeList{
    @SerializedName("payTypeList")
    public List<PayConfig> payTypeList;
}
