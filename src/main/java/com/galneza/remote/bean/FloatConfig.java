/*
 * Gson and Java-serializable model of the floating menu settings: a global show switch, a global
 * red-point switch, a message switch, an account URL, a zkey string and a list of FloatData
 * entries. Per the class comment, a per-entry red point only counts while the global switch is on.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {"isShow":true,//显示开关 控制全部
 * "redpoint_show":true, //小红点开关 控制全局  只有在全局开关开启的情况下 单个开关才有生效
 * "account_url":"",
 * "menu":[{"redPoint":true,//小红点开关 控制单个分支
 * "iconurl":"",
 * "action":""
 * }
 * ],"zkey":""}
 */
public class FloatConfig implements Serializable {
    /**
     * Defaults to 2 and keeps that value when the JSON has no matching key, since Gson builds the
     * object through the implicit no-arg constructor.
     */
    @SerializedName("menuMum")
    int menuNum = 2;
    @SerializedName("isShow")
    boolean isShow = true;
    @SerializedName("redpoint_show")
    public boolean redPointShow = true;
    @SerializedName("msg_show")
    public boolean msgShow = true;
    @SerializedName("account_url")
    public String accountUrl;
    @SerializedName("zkey")
    public String zkey;
    /**
     * Starts as an empty list, so getMenu returns non-null unless the JSON or setMenu supplies
     * null.
     */
    @SerializedName("menu")
    List<FloatData> menu = new ArrayList<>();

    public List<FloatData> getMenu() {
        return menu;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }

    public void setMenu(List<FloatData> menu) {
        this.menu = menu;
    }

    /**
     * setShow and setShowState write the same isShow flag, and isShow and isShowState both read
     * it.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowState(boolean state) {
        isShow = state;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShowState() {
        return isShow;
    }

    public int getMenuNum() {
        return menuNum;
    }

    @Override
    public String toString() {
        return "Float{" +
                "menuNum=" + menuNum +
                ", isShow=" + isShow +
                ", redpoint_show=" + redPointShow +
                ", msg_show=" + msgShow +
                ", account_url='" + accountUrl + '\'' +
                ", zkey='" + zkey + '\'' +
                ", menu=" + menu +
                '}';
    }
}
