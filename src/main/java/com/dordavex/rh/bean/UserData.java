/*
 * Holds the login reply's Data object. Username and Sign accept either a capitalised or a
 * lower-case key through alternate; the other keys must match exactly. Fields with a "" default
 * stay "" when their key is absent, while password and uid stay null and userType stays 0.
 */
package com.dordavex.rh.bean;

import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("Timestamp")
    public String timestamp = "";
    @SerializedName(value = "Username" ,alternate = "username")
    public String username = "";
    @SerializedName(value = "Sign" ,alternate = "sign")
    public String sign = "";
    @SerializedName("Password")
    public String password;
    @SerializedName("Uid")
    public String uid;
    @SerializedName("UserType")
    public int userType;
    @SerializedName("Notice")
    public Notice notice;
    @SerializedName("cid")
    public String cid = "";
    @SerializedName("SjToken")
    public String sjToken = "";
    @SerializedName("Token")
    public String token = "";
    @SerializedName("VerifySign")
    public String verifySign = "";
}
