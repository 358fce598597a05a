package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cid login (API 43): the account to log in with and the token for later calls.
 * The name comes under both spellings that the login screens read.
 */
public class TokenLoginDao {
    @SerializedName("EncryptToken")
    public String encryptToken;
    /**
     * Two keys fill two fields, and Gson fills each only from its own key, so check both.
     */
    @SerializedName("userName")
    public String userName;
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
}
