package com.galneza.user;

/**
 * An account logged in through the blend (RH) layer that the SDK's login screen offers for
 * password-free login with cid and cidToken. time and path are filled by CidUserStore on load.
 */
public class CidLoginUser {
    public String appId;
    public String rhAppId;
    public String uid;
    public String cid;
    public String cidToken;
    public String userName;
    public String psw;
    /**
     * transient, so Gson skips these: they are never written to or read from the JSON file.
     */
    public transient long time;
    public transient String path;
}
