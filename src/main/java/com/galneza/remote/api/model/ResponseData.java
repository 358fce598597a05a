package com.galneza.remote.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope: sign and data are encrypted, see ApiCallImpl.decryptResponseBody.
 */
public class ResponseData {
    /**
     * No setters; Gson fills the fields. success is false when its key is absent, and data stays
     * an encrypted string, not an object.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("sign")
    private String sign;
    @SerializedName("data")
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSign() {
        return sign;
    }

    public String getData() {
        return data;
    }
}
