/*
 * Gson model for an announcement holding a title and its content text.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class Announcement {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
}
