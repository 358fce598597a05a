package com.galneza.utils;

import android.app.Activity;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;

/**
 * Carrier one-key login (the Chuanglan Shanyan SDK). It needs the device's SIM and the vendor's
 * SDK, neither of which this build has, so every request reports one-key login as unavailable and
 * the caller falls back to a random account (mode 1).
 */
public class ShanyanManager {

    /** Fail modes: 1 = go on with a random account, 2 = show the login form. */
    public interface ShanyanCallback {
        void onFail(int mode, String msg);

        void onSucceed(ApiResult<LoginDao> result);

        void onState(int code, String detail, String msg);
    }

    private static ShanyanManager instance;

    public static synchronized ShanyanManager getInstance() {
        if (instance == null) {
            instance = new ShanyanManager();
        }
        return instance;
    }

    public void permissionForAuth(Activity activity, ShanyanCallback callback) {
        Logger.debug("one-key login unavailable");
        callback.onFail(1, null);
    }
}
