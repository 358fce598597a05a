package com.galneza.remote;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RetrofitProvider;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.service.AccountApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Account login (API 2); the other account calls are in AccountClient.
 */
public class ApiClient extends BaseRemoteClient {

    static volatile ApiClient instance;
    AccountApi api = null;

    private ApiClient() {
        api = RetrofitProvider.getInstance().getRetrofit(1).create(AccountApi.class);
    }

    /**
     * Lazy singleton with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiCall<ResponseData> login(String appId, String appKey, HashMap<String, Object> extraArgs) {
        // With no uid, the envelope is seeded with the current time and carries _timeStamp instead
        // of _uid.
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.login(ApiManager.getInstance().getApiUrl(2), args);
    }
}
