/*
 * Parcelable holder of login parameters: app id and key, channel code, server id and screen
 * orientation. writeToParcel and CREATOR move the five fields in the same order, the id as an int
 * and the rest as strings. The string fields start empty, so a new object holds no null strings
 * until a setter stores one.
 */
package com.pelmetor.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {

    /**
     * Reads follow writeToParcel's order. A string written as null comes back null and replaces
     * the empty default set by the constructor.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {

        @Override
        public LoginInfo createFromParcel(Parcel source) {

            LoginInfo loginInfo = new LoginInfo();

            loginInfo.appid = source.readInt();
            loginInfo.appkey = source.readString();
            loginInfo.agent = source.readString();
            loginInfo.server_id = source.readString();
            loginInfo.oritation = source.readString();

            return loginInfo;
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    /*
    * 设置游戏ID
    * */
    int appid;
    String appkey = "";


    /*
    * 渠道的代码编号
    * */
    String agent = "";


    /*
             * 传入指定服编号
             * */
    String server_id = "";

    /*
    * 游戏横竖屏标识
    * landscape 为横屏， portrait 为竖屏
    * */
    String oritation = "";

    /**
     * Leaves appid at 0 and every string field empty.
     */
    public LoginInfo() {
    }

    public String getAgent() {
        return agent;
    }

    public int getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getOritation() {
        return oritation;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match createFromParcel: one int, then four strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(appid);
        parcel.writeString(appkey);
        parcel.writeString(agent);
        parcel.writeString(server_id);
        parcel.writeString(oritation);
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "appid=" + appid +
                ", appkey='" + appkey + '\'' +
                ", agent='" + agent + '\'' +
                ", server_id='" + server_id + '\'' +
                ", oritation='" + oritation + '\'' +
                '}';
    }
}
