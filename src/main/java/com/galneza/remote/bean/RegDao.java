/*
 * Gson model holding a single userName that defaults to an empty string when the key is absent.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RegDao {
    @SerializedName("userName")
    private String userName = "";

    public String getUserName(){
        return userName;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    /**
     * Returns the userName wrapped in a RegDao label.
     */
    @Override
    public String toString() {
        return "RegDao{" +
                ", userName='" + userName + '\'' +
                '}';
    }
}
