package com.galneza.remote;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RetrofitProvider;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.service.AccountApi;

import java.util.HashMap;
import java.util.Map;

public class AccountClient extends BaseRemoteClient {

    static volatile AccountClient instance;
    AccountApi api = null;

    private AccountClient() {
        api = RetrofitProvider.getInstance().getRetrofit(1).create(AccountApi.class);
    }

    public static AccountClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new AccountClient();
                }
            }
        }
        return instance;
    }

    public ApiCall<ResponseData> resetPasswordSms(String mobile,String code, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, mobile, code, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(41), args);
    }

    public ApiCall<ResponseData> collectUserExt(String val, String parameterValue, String verifyCode,
                                          HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(val, 0, parameterValue, verifyCode, extraArgs);

        return api.collectUserExt(ApiManager.getInstance().getApiUrl(9), args);
    }

    public ApiCall<ResponseData> resetPhonePassword(String mobile,String verifyCode, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, mobile, verifyCode, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(42), args);
    }

    public ApiCall<ResponseData> getGift(String val, String parameterValue, String verifyCode,
                                          HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(val, 0, parameterValue, verifyCode, extraArgs);

        return api.getGift(ApiManager.getInstance().getApiUrl(45), args);
    }

    public ApiCall<ResponseData> modifyBoundPhone(String val, String parameterValue, String verifyCode,
                                         HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(val, 0, parameterValue, verifyCode, extraArgs);

        return api.modifyBoundPhone(ApiManager.getInstance().getApiUrl(46), args);
    }

    public ApiCall<ResponseData> findPassword(String mobile, String code, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, mobile, code, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(6), args);
    }

    public ApiCall<ResponseData> securityQuestion(String parameterValue, String verifyCode, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 1, parameterValue, verifyCode, extraArgs);

        return api.securityQuestion(ApiManager.getInstance().getApiUrl(7), args);
    }

    public ApiCall<ResponseData> answerChangePassword(String uname, String upass, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, uname, upass, extraArgs);

        return api.answerChangePassword(ApiManager.getInstance().getApiUrl(8),args);
    }

    public ApiCall<ResponseData> oneKeySetPassword(String mobile,String psw,String code, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(code, 0, mobile, psw, extraArgs);

        return api.oneKeySetPassword(ApiManager.getInstance().getApiUrl(48),args);
    }

    public ApiCall<ResponseData> register(String uname, String upass, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, uname, upass, extraArgs);

        return api.register(ApiManager.getInstance().getApiUrl(3),args);
    }

    public ApiCall<ResponseData> registerUser(String parameterName, String parameterValue,
                                             HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(null, 0, parameterName, parameterValue, extraArgs);

        return api.register(ApiManager.getInstance().getApiUrl(3), args);
    }

    public ApiCall<ResponseData> phoneRegister(String mobile,String code, HashMap<String, Object> extraArgs){
        Map<String, String> args = buildRequestParams(null, 0, mobile, code, extraArgs);

        return api.phoneRegister(ApiManager.getInstance().getApiUrl(4), args);
    }

    public ApiCall<ResponseData> getCode(String mobile, String verifyCode, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, mobile, verifyCode, extraArgs);

        return api.getCode(ApiManager.getInstance().getApiUrl(5), args);
    }

    public ApiCall<ResponseData> validateIdCard(String idCard, String userName, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, idCard, userName, extraArgs);

        return api.validateIdCard(ApiManager.getInstance().getApiUrl(22),args);

    }

    public ApiCall<ResponseData> bindPhone(String mobile,String code, HashMap<String, Object> extraArgs){
        Map<String, String> args = buildRequestParams(null, 0, mobile, code, extraArgs);

        return api.bindPhone(ApiManager.getInstance().getApiUrl(24), args);
    }

    public ApiCall<ResponseData> getBindPhoneCode(String parameterName, String parameterValue, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 1, parameterName, parameterValue, extraArgs);

        return api.getBindPhoneCode(ApiManager.getInstance().getApiUrl(25),args);
    }

    public ApiCall<ResponseData> randomRegister(String parameterValue, String verifyCode, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, parameterValue, verifyCode, extraArgs);

        return api.randomRegister(ApiManager.getInstance().getApiUrl(38),args);
    }

    public ApiCall<ResponseData> cidLogin(String parameterValue, String verifyCode, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, parameterValue, verifyCode, extraArgs);

        return api.cidLogin(ApiManager.getInstance().getApiUrl(43),args);
    }

    public ApiCall<ResponseData> getGiftCode(String parameterValue, String verifyCode, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, parameterValue, verifyCode, extraArgs);

        return api.getGiftCode(ApiManager.getInstance().getApiUrl(44),args);
    }

    public ApiCall<ResponseData> oneKeyLogon(String parameterValue, String verifyCode, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, parameterValue, verifyCode, extraArgs);

        return api.oneKeyLogon(ApiManager.getInstance().getApiUrl(47),args);
    }

}
