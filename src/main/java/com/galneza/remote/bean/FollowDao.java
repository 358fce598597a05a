/*
 * Gson model of the subscribe object inside InitDao, with a status flag, a numeric level, and
 * image and code strings that default to empty rather than null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowDao implements Serializable {
    @SerializedName("status")
    public boolean status;
    @SerializedName("level")
    public long level;
    @SerializedName("img")
    public String img = "";
    @SerializedName("code")
    public String code = "";

    @Override
    public String toString() {
        return "FollowDao{" +
                "status=" + status +
                ", level=" + level +
                ", img='" + img + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
