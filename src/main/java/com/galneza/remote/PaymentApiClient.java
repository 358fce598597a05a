package com.galneza.remote;

import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RetrofitProvider;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.service.PayApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay endpoints. Every call takes the player's uid (sent as _uid), the app id and key, and the plain
 * parameters from ParamBuilder.
 */
public class PaymentApiClient extends BaseRemoteClient {

    static volatile PaymentApiClient instance;
    PayApi api = null;

    private PaymentApiClient() {
        // Built on the same getRetrofit(1) instance as ApiClient; only the endpoint path differs
        // from call to call.
        api = RetrofitProvider.getInstance().getRetrofit(1).create(PayApi.class);
    }

    /**
     * Lazy singleton with double-checked locking; the volatile field publishes the fully built
     * instance.
     */
    public static PaymentApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new PaymentApiClient();
                }
            }
        }
        return instance;
    }

    /** Pay methods for an amount (chargeParams; API 10). */
    public ApiCall<ResponseData> createOrderCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        // All pay calls use type 0 and pass the player's uid, so the envelope carries _uid. A null
        // uid falls back to the timestamp form.
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.getConfig(ApiManager.getInstance().getApiUrl(10), args);
    }

    /** Platform-coin balance for an amount (balanceParams; API 15). */
    public ApiCall<ResponseData> createPlatformCoinCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.getVirtualMoney(ApiManager.getInstance().getApiUrl(15), args);
    }

    /** An order paid wholly by voucher (orderInfoParams; API 23). */
    public ApiCall<ResponseData> createBalanceCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.payVoucher(ApiManager.getInstance().getApiUrl(23), args);
    }

    /** The player's vouchers (udidUidParams; API 26). */
    public ApiCall<ResponseData> createUserInfoCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.sJVoucher(ApiManager.getInstance().getApiUrl(26), args);
    }

    /** Creates an order with the chosen pay method (chnPaymentParams; API 36). */
    public ApiCall<ResponseData> createPayCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        return api.unifyPay(ApiManager.getInstance().getApiUrl(36), args);
    }

    /** Creates an order again through the second pay entry (chnPaymentParams; API 37). */
    public ApiCall<ResponseData> createAnewPayCall(String uid, String appId, String appKey, HashMap<String, Object> extraArgs) {
        Map<String, String> args = buildRequestParams(uid, 0, appId, appKey, extraArgs);

        // Same parameters and envelope as createPayCall; only the endpoint differs, 37 instead of
        // 36.
        return api.anewPay(ApiManager.getInstance().getApiUrl(37), args);
    }
}
