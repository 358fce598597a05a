package com.galneza.remote.service;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.model.ResponseData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Account endpoints. Each call posts the encrypted form envelope to the absolute URL from
 * ApiManager.getApiUrl.
 */
public interface AccountApi {

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> login(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> register(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> phoneRegister(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getCode(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> securityQuestion(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> answerChangePassword(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> collectUserExt(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> validateIdCard(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> bindPhone(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getBindPhoneCode(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> randomRegister(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> resetPasswordSms(@Url String url, @FieldMap Map<String, String> args);

    /**
     * The decrypted data of this reply is read as TokenLoginDao.
     */
    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> cidLogin(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getGiftCode(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> getGift(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> modifyBoundPhone(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> oneKeyLogon(@Url String url, @FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST
    ApiCall<ResponseData> oneKeySetPassword(@Url String url, @FieldMap Map<String, String> args);
}
