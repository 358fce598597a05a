package com.dordavex.rh.utils.cidlogin;

import com.galneza.user.CidLoginUser;
import com.galneza.user.CidUserStore;

/**
 * Remembers an account the RH login gave in the game's CidUserStore, so the SDK's login screen
 * offers it for password-free login.
 */
public class CidLoginHelper {
    private final String appId;
    private final String rhAppId;

    public CidLoginHelper(String appId, String rhAppId) {
        this.appId = appId;
        this.rhAppId = rhAppId;
    }

    public void login(CidLoginUser user) {
        // The caller's user object is changed in place before it is saved under appId.
        user.appId = appId;
        user.rhAppId = rhAppId;
        new CidUserStore(appId).save(user);
    }
}
