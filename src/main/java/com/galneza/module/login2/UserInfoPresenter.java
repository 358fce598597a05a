/*
 * Handles three ways into an account for the phone login view: fetching a random account, logging
 * in with a cid and token, and logging in with user name and password. Each request method builds
 * parameters, starts the call and stores it in request. A callback then hands the reply to the
 * matching handle method, which calls a view method by isSuccess. Random account and cid login go
 * through AccountClient; password login goes through ApiClient and takes its app id and agent from
 * the given LoginInfo.
 */
package com.galneza.module.login2;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.module.logincontract.PhoneLoginView;
import com.galneza.remote.AccountClient;
import com.galneza.remote.ApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.TokenLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.params.ParamBuilder;
import com.pelmetor.user.LoginInfo;
import com.galneza.utils.ChannelUtils;
import com.galneza.utils.Logger;

import java.util.HashMap;

public class UserInfoPresenter implements com.galneza.module.login.contract.LoginPresenter {

    /**
     * Holds only the latest call, so cancel affects that call alone.
     */
    ApiCall request;
    PhoneLoginView view;

    /**
     * Registers with the view at once, so a null view fails here.
     */
    public UserInfoPresenter(PhoneLoginView view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    /**
     * On success the whole ApiResult goes to the view, not just its data.
     */
    void handleUserInfoResult(ApiResult<LoginDao> result){
        Logger.logApiResult(result);
        if (view != null) {
            if (result.isSuccess()) {
                view.onLoginSucceeded(result);
            } else {
                view.showLoginFailure(result.getMessage());
            }
        }
    }

    /**
     * A rejected reply asks the view to retry, and the server's message is not passed on.
     */
    void handleRandomAccountResult(ApiResult<RandRegDao> result){
        Logger.logApiResponse(result);
        if (view != null) {
            if (result.isSuccess()) {
                view.onAccountReceived(result.getData());
            } else {
                view.onLoginRetry();
            }
        }
    }

    /**
     * Success passes the whole result to the view, while failure passes only the message.
     */
    void handleCidLoginResult(ApiResult<TokenLoginDao> result){
        Logger.logApiResponse(result);
        if (view != null) {
            if (result.isSuccess()) {
                view.onTokenReceived(result);
            } else {
                view.onTokenFailed(result.getMessage());
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void requestRandomAccount(Context context) {
        String channel = AppConfig.channel;
        // Only channels that begin with appbox_ or yxhz_ are normalized; all other channels are
        // sent unchanged.
        if (AppConfig.channel.startsWith("appbox_") || AppConfig.channel.startsWith("yxhz_")) {
            channel = ChannelUtils.normalize(channel);
        }
        HashMap params = ParamBuilder.initParams(context, AppConfig.appId, channel);
        request =  AccountClient.getInstance().randomRegister(""+ AppConfig.appId, AppConfig.appKey, params);
        request.subscribe(new RandomAccountCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestCidLogin(Context context, LoginInfo loginInfo, String cid, String cidToken) {
        // The map holds only cid and cidToken.
        HashMap params = ParamBuilder.cidTokenParams(cid, cidToken);
        request = AccountClient.getInstance().cidLogin("" + AppConfig.appId, AppConfig.appKey, params);
        request.subscribe(new CidLoginCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestLogin(Context context, LoginInfo loginInfo, String userName, String psw, int bind) {
        // A null context skips the request entirely, so no call starts and the view gets no
        // callback. The loginInfo must be non-null, because its app id and agent are read.
        if (context != null) {
            HashMap params = ParamBuilder.loginParams(context, loginInfo.getAppid(), userName, psw, loginInfo.getAgent());
            // The call's own app id and key come from AppConfig, while the parameter map uses
            // loginInfo.getAppid().
            request = ApiClient.getInstance().login("" + AppConfig.appId, AppConfig.appKey, params);
            request.subscribe(new UserInfoCallback(this, AppConfig.appKey, null));
        }
    }

    @Override
    public void cancel() {
        if (request != null)
            request.cancel();
    }
}
