package com.galneza.remote.service;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.model.ResponseData;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * SDK init (API 1), floating-ball configuration (API 40), and a plain download of any URL.
 */
public interface InitApi {

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> initSdk(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getFloatPoint(@Url String url, @FieldMap Map<String, String> args);

    @GET
    @Streaming
    Call<ResponseBody> fetchUrl(@Url String url);
}
