/*
 * Gson model of a reply carrying a uid string, a username, a pwd string and a numeric cid, read
 * and written through accessors.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RandRegDao {
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("pwd")
    private String pwd;
    /**
     * A long, so the JSON value must be a number that fits in 64 bits; a missing key leaves 0.
     */
    @SerializedName("cid")
    private long cid;


    public String getUid(){
        return uid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setUid(String uid){
        this.uid=uid;
    }

    public String getUsername(){
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getCid() {
        return cid;
    }

    @Override
    public String toString() {
        // Includes pwd as plain text in its output.
        return "RandRegDao{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", pwd='" + pwd + '\'' +
                ", cid=" + cid +
                '}';
    }
}
