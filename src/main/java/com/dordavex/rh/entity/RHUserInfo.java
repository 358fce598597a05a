package com.dordavex.rh.entity;

import com.galneza.common.LoginMessageInfo;

/**
 * A channel's login result, checked next by the RH login: the login message plus the channel's
 * own fields. Fields a channel does not give stay empty ("", never null: the RH login sends
 * them all).
 */
public class RHUserInfo extends LoginMessageInfo {
    /**
     * false by default, so a login that never sets it counts as failed, and LoginResultListener
     * reports 1021-1.
     */
    private boolean result;
    private String money = "";
    private String laString = "";
    private String icon = "";
    private String nick = "";

    public RHUserInfo() {
        // The inherited result text is not set here and stays null, and userType stays 0.
        setMessage("");
        setUid("");
        setUserName("");
        setToken("");
        setSign("");
        setTimestamp("");
        setVerifySign("");
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMoney() {
        return money;
    }

    /** The last login time. */
    public String getLaString() {
        return laString;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }
}
