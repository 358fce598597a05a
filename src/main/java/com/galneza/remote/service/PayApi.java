package com.galneza.remote.service;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.model.ResponseData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Pay endpoints (ApiManager API 10, 15, 23, 26, 36, 37).
 */
public interface PayApi {

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getConfig(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getVirtualMoney(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> payVoucher(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> sJVoucher(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> unifyPay(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> anewPay(@Url String url, @FieldMap Map<String, String> args);
}
