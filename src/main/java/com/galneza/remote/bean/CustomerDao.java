package com.galneza.remote.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Customer service from init: state "1" shows it; data.type "1" is a QQ number and "2" a URL, read
 * from data.contact under "QQ" or "url".
 */
public class CustomerDao implements Serializable {
    @SerializedName("state")
    public String state;
    /**
     * state and type are strings, so compare them with "1" and "2", not numbers. contact stays a
     * raw JsonObject whose keys are read by name.
     */
    @SerializedName("data")
    public Contact data;

    public static class Contact implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("contact")
        public JsonObject contact;
    }
}
