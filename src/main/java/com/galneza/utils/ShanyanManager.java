package com.galneza.utils;

import android.app.Activity;

import com.carrier.onekey.NumberAuth;
import com.galneza.config.AppConfig;
import com.galneza.remote.AccountClient;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.params.ParamBuilder;

import java.io.IOException;
import java.util.HashMap;

/**
 * Carrier one-key login: the carrier's sign-in SDK gives a token for this device's number, and
 * one-key logon (API 47) logs in the account of that number. Without a token, or when the server
 * refuses it, the caller falls back to a random account (mode 1).
 */
public class ShanyanManager {

    /** Fail modes: 1 = go on with a random account, 2 = show the login form. */
    public interface ShanyanCallback {
        void onFail(int mode, String msg);

        void onSucceed(ApiResult<LoginDao> result);

        void onState(int code, String detail, String msg);
    }

    /**
     * Created lazily under the class lock; the manager keeps no other state.
     */
    private static ShanyanManager instance;

    public static synchronized ShanyanManager getInstance() {
        if (instance == null) {
            instance = new ShanyanManager();
        }
        return instance;
    }

    /**
     * Each attempt ends in onSucceed or in onFail with mode 1; mode 2 is never sent from here.
     */
    public void permissionForAuth(final Activity activity, final ShanyanCallback callback) {
        NumberAuth.getToken(activity, new NumberAuth.TokenListener() {
            @Override
            public void onToken(String token) {
                // a token means the carrier's page opened (4) and the player pressed one-key (3)
                callback.onState(4, null, null);
                callback.onState(3, null, null);
                // Only the token and agent are filled in; the other login fields stay null for
                // one-key logon.
                HashMap params = ParamBuilder.syLoginParams(activity, AppConfig.appId, null, token, null,
                        null, null, null, null, null, CommonUtils.getAgent(activity));
                AccountClient.getInstance().oneKeyLogon("" + AppConfig.appId, AppConfig.appKey, params)
                        .subscribe(new ResultCallback<LoginDao>(AppConfig.appKey, null) {
                            @Override
                            public void onNext(ApiResult<LoginDao> result) {
                                if (result.isSuccess()) {
                                    callback.onSucceed(result);
                                } else {
                                    // A refusal by the server also falls back to a random account,
                                    // passing on the server's message.
                                    callback.onFail(1, result.getMessage());
                                }
                            }

                            @Override
                            public void networkError(IOException error) {
                                // Network failures take the same path as other errors: logged,
                                // then mode 1.
                                onError(error);
                            }

                            @Override
                            public void onError(Throwable error) {
                                Logger.exception(error);
                                callback.onFail(1, null);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }

            @Override
            public void onFail(int code, String msg) {
                // The carrier's numeric code becomes the detail text; the fallback follows
                // whatever the code.
                callback.onState(5, String.valueOf(code), msg);
                callback.onFail(1, null);
            }
        });
    }
}
