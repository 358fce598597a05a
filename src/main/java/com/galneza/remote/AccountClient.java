/*
 * Wraps the account endpoints as ApiCall objects issued through one shared AccountApi service
 * instance. Each method first turns the caller's appId, appKey, optional uid and extra arguments
 * into a flat string map with the inherited buildRequestParams. It then asks ApiManager for the
 * endpoint URL by numeric code and hands the URL and the map to the service. The URL is resolved
 * on every call, so each request goes to whichever host ApiManager's attempt counter selects at
 * that moment. The client itself is a lazily created singleton.
 */
package com.galneza.remote;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RetrofitProvider;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.service.AccountApi;

import java.util.HashMap;
import java.util.Map;

public class AccountClient extends BaseRemoteClient {

    /**
     * Volatile, so a thread that sees a non-null reference outside the lock also sees a fully
     * constructed client.
     */
    static volatile AccountClient instance;
    /**
     * Created once in the constructor from the Retrofit object that RetrofitProvider returns for
     * argument 1. Every request method below goes through it.
     */
    AccountApi api = null;

    private AccountClient() {
        api = RetrofitProvider.getInstance().getRetrofit(1).create(AccountApi.class);
    }

    /**
     * Double-checked locking. The first, unlocked check keeps later calls lock-free. The second
     * check, inside the lock, stops two threads that both saw null from each building a client.
     * The monitor is ApiClient.class, the same one InitClient.getInstance uses.
     */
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

    /**
     * Sends no uid (null) and 0 as the builder's second argument. Code 41 resolves to the
     * resetpasswordsms path under the common module.
     */
    public ApiCall<ResponseData> resetPasswordSms(String appId,String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(41), args);
    }

    /**
     * Code 9 maps to the collectuserext path. ApiManager still builds it under the common module
     * label even though the path starts with /games.
     */
    public ApiCall<ResponseData> collectUserExt(String uid, String appId, String appKey,
                                          HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.collectUserExt(ApiManager.getInstance().getApiUrl(9), args);
    }

    /**
     * Reuses the service's resetPasswordSms method. The endpoint comes only from the URL argument,
     * here code 42 (newsdkphoneresetpassword), so the same service method reaches a different
     * endpoint.
     */
    public ApiCall<ResponseData> resetPhonePassword(String appId,String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(42), args);
    }

    /**
     * Code 45 builds the getGift path under the init module label, but on the rotating host.
     */
    public ApiCall<ResponseData> getGift(String uid, String appId, String appKey,
                                          HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.getGift(ApiManager.getInstance().getApiUrl(45), args);
    }

    public ApiCall<ResponseData> modifyBoundPhone(String uid, String appId, String appKey,
                                         HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.modifyBoundPhone(ApiManager.getInstance().getApiUrl(46), args);
    }

    /**
     * Also goes through resetPasswordSms, but with code 6, which resolves to the findpassword
     * path.
     */
    public ApiCall<ResponseData> findPassword(String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.resetPasswordSms(ApiManager.getInstance().getApiUrl(6), args);
    }

    /**
     * Passes 1 rather than 0 as buildRequestParams' second argument, as getBindPhoneCode and
     * InitClient.initSdk also do.
     */
    public ApiCall<ResponseData> securityQuestion(String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 1, appId, appKey, extraArgs);

        return api.securityQuestion(ApiManager.getInstance().getApiUrl(7), args);
    }

    public ApiCall<ResponseData> answerChangePassword(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.answerChangePassword(ApiManager.getInstance().getApiUrl(8),args);
    }

    /**
     * Takes uid as its third parameter, after appKey, whereas the other uid-taking methods here
     * take it first. Callers must keep this order, because all three are Strings and the compiler
     * will not catch a swap.
     */
    public ApiCall<ResponseData> oneKeySetPassword(String appId,String appKey,String uid, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.oneKeySetPassword(ApiManager.getInstance().getApiUrl(48),args);
    }

    /**
     * Builds exactly the same request as registerUser: the same arguments, code 3 and the same
     * service method.
     */
    public ApiCall<ResponseData> register(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.register(ApiManager.getInstance().getApiUrl(3),args);
    }

    public ApiCall<ResponseData> registerUser(String appId, String appKey,
                                             HashMap<String, Object> extraArgs) {

        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.register(ApiManager.getInstance().getApiUrl(3), args);
    }

    public ApiCall<ResponseData> phoneRegister(String appId,String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.phoneRegister(ApiManager.getInstance().getApiUrl(4), args);
    }

    public ApiCall<ResponseData> getCode(String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.getCode(ApiManager.getInstance().getApiUrl(5), args);
    }

    public ApiCall<ResponseData> validateIdCard(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.validateIdCard(ApiManager.getInstance().getApiUrl(22),args);

    }

    public ApiCall<ResponseData> bindPhone(String appId,String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args = buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.bindPhone(ApiManager.getInstance().getApiUrl(24), args);
    }

    /**
     * Code 25 is the getcodeboundphone path. Like securityQuestion, it passes 1 to the parameter
     * builder.
     */
    public ApiCall<ResponseData> getBindPhoneCode(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 1, appId, appKey, extraArgs);

        return api.getBindPhoneCode(ApiManager.getInstance().getApiUrl(25),args);
    }

    public ApiCall<ResponseData> randomRegister(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.randomRegister(ApiManager.getInstance().getApiUrl(38),args);
    }

    /**
     * Code 43 resolves to the cidlogin path on the currently selected host.
     */
    public ApiCall<ResponseData> cidLogin(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.cidLogin(ApiManager.getInstance().getApiUrl(43),args);
    }

    /**
     * Code 44 builds getGiftCode under the init module label on the rotating host.
     */
    public ApiCall<ResponseData> getGiftCode(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.getGiftCode(ApiManager.getInstance().getApiUrl(44),args);
    }

    /**
     * Code 47 is the oneKeyLogon path, spelled with a capital U in Users.
     */
    public ApiCall<ResponseData> oneKeyLogon(String appId, String appKey, HashMap<String, Object> extraArgs){
        Map<String, String> args =  buildRequestParams(null, 0, appId, appKey, extraArgs);

        return api.oneKeyLogon(ApiManager.getInstance().getApiUrl(47),args);
    }

}
