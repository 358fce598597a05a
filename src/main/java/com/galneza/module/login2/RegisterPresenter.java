/*
 * Drives registration: asking for a phone verification code, registering a user name with a
 * password, and registering by phone with a code. The request methods check input where needed and
 * build parameters with ParamBuilder. They start the call through AccountClient and keep it in
 * request for cancel. Replies come back through CheckCallback, RegisterCallback and
 * RegisterSmsCallback, which call the package-private handle methods. These pick a view method by
 * isSuccess and skip display when no view is set.
 */
package com.galneza.module.login2;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.config.AppConfig;
import com.galneza.module.login.contract.RegisterContractPresenter;
import com.galneza.module.login.contract.RegisterContractView;
import com.galneza.remote.AccountClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.remote.bean.VerCodeDao;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.utils.ChannelUtils;
import com.galneza.utils.Logger;

import java.util.HashMap;

public class RegisterPresenter implements RegisterContractPresenter {
    /**
     * Holds only the latest started call; each request method overwrites it, so cancel affects
     * that call alone.
     */
    private ApiCall request;
    /**
     * Read by the callbacks to show transport errors.
     */
    RegisterContractView view;
    PayServiceProxy service;

    /**
     * Registers with the view at once, so a null view fails here.
     */
    public RegisterPresenter(RegisterContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.service = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    /**
     * The credentials shown come from the callback, not from the reply; only the status and
     * message of the RegDao are read.
     */
    void handleRegisterOutcomeFor(String userName, String password, ApiResult<RegDao> result){
        Logger.logApiResponse(result);
        if (view != null) {
            if (result.isSuccess()) {
                view.showRegisterSuccess(userName, password);
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * On success the reply data must be present, because its phone and code are passed straight to
     * showCheckSuccess.
     */
    void handleCheckResult(ApiResult<VerCodeDao> result) {
        if (view != null) {
            if (result.isSuccess()) {
                view.showCheckSuccess(result.getData().getPhone(),
                        result.getData().getVerifiCode());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Used for phone registration. Unlike handleRegisterOutcomeFor, it calls the three-argument
     * showRegisterSuccess with a fixed success text, and the reply data must be present on
     * success.
     */
    void handleRegisterOutcome(ApiResult<RegDao> result,  String password){
        Logger.logApiResponse(result);
        if (view != null) {
            if (result.isSuccess()) {
                // The user name is read from the response data, and the password comes from the
                // caller.
                view.showRegisterSuccess("手机注册成功", result.getData().getUserName(), password);
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void requestCode(Context context, String mobile) {
        // A null or empty mobile is rejected locally with an error text, and no request is made.
        // Any other string, even a malformed one, is sent as is.
        if (TextUtils.isEmpty(mobile)) {
            view.showError("电话号码格式错误");
            return;
        }
        // Unlike the two register methods, this passes AppConfig.channel without normalization.
        HashMap params = ParamBuilder.newSdkParams(context, AppConfig.appId, mobile, AppConfig.channel);
        request = AccountClient.getInstance().getCode("" + AppConfig.appId, AppConfig.appKey, params);
        request.subscribe(new CheckCallback(this, AppConfig.appKey, null));

    }

    @Override
    public void register(Context context, String userName, String password) {
        String channel = AppConfig.channel;
        // Only channels that begin with appbox_ or yxhz_ go through ChannelUtils.normalize; for
        // example "yxhz_abc" is normalized while "abc" is sent unchanged.
        if (AppConfig.channel.startsWith("appbox_") || AppConfig.channel.startsWith("yxhz_")) {
            channel = ChannelUtils.normalize(channel);
        }
        HashMap params = ParamBuilder.passwordLoginParams(context, AppConfig.appId, userName, password, channel);
        request = AccountClient.getInstance().registerUser(
                "" + AppConfig.appId, AppConfig.appKey, params);
        // The callback hands the user name and password to handleRegisterOutcomeFor, which shows
        // them back.
        request.subscribe(new com.galneza.module.login2.RegisterCallback(
                this, AppConfig.appKey, null, userName, password));
    }

    @Override
    public void registerByPhone(Context context ,String phone, String code, String password) {
        if (TextUtils.isEmpty(phone)) {
            // The error is shown only when a view is attached; either way no request is made.
            if (view != null) {
                view.showError("电话号码格式错误");
            }
            return;
        }
        String channel = AppConfig.channel;
        if (AppConfig.channel.startsWith("appbox_") || AppConfig.channel.startsWith("yxhz_")) {
            channel = ChannelUtils.normalize(channel);
        }
        // The argument order of smsRegNewSdkParams differs from this method's own, with channel
        // placed before password.
        HashMap params = ParamBuilder.smsRegNewSdkParams(context ,AppConfig.appId, phone, code, channel, password);

        request = AccountClient.getInstance().
                phoneRegister(""+ AppConfig.appId, AppConfig.appKey, params);
        // The callback hands the password on to handleRegisterOutcome, the view's password.
        request.subscribe(
                new com.galneza.module.login2.RegisterSmsCallback(this, AppConfig.appKey, null, password));
    }

    /**
     * Does nothing before the first request.
     */
    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Does no work: it neither cancels request nor clears view.
     */
    @Override
    public void destroy() {

    }
}
