/*
 * Singleton client for SDK start-up calls over InitApi, built like the account clients. Parameters
 * come from buildRequestParams, and endpoints come from ApiManager.getApiUrl by code.
 */
package com.galneza.remote;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RetrofitProvider;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.service.InitApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class InitClient extends BaseRemoteClient{

    static volatile InitClient instance;
    InitApi api = null;

    private InitClient(){
        api = RetrofitProvider.getInstance().getRetrofit(1).create(InitApi.class);
    }

    /**
     * Locks on ApiClient.class, the same monitor AccountClient.getInstance uses.
     */
    public static InitClient getInstance(){
        if (instance == null){
            synchronized (ApiClient.class){
                if (instance == null){
                    instance = new InitClient();
                }
            }
        }
        return instance;
    }

    public ApiCall<ResponseData> fetchFloatPoint(String uid, String appId, String appKey,
                                                  HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.getFloatPoint(ApiManager.getInstance().getApiUrl(40), args);
    }

    public ApiCall<ResponseData> initSdk(String appId, String appKey,
                               HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(null, 1, appId, appKey, extraArgs);

        // Code 1 is the URL built on defaultNsdkHost, so this request does not follow host
        // failover.
        return api.initSdk(ApiManager.getInstance().getApiUrl(1), args);
    }

    /**
     * Passes the caller's URL straight to the service, bypassing ApiManager, so no host selection
     * or path building applies.
     */
    public Call<ResponseBody> fetchUrl(String url){
        return api.fetchUrl(url);
    }
}
