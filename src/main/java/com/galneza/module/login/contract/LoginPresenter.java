package com.galneza.module.login.contract;

import android.content.Context;

import com.pelmetor.user.LoginInfo;

/**
 * The login screens' presenter: random account, cid-token login and password login. Implemented by
 * login2.UserInfoPresenter.
 */
public interface LoginPresenter {
    void start();

    /**
     * A transport failure here ends in onLoginRetry, not a message.
     */
    void requestRandomAccount(Context context);

    /**
     * Transport failures reach showLoginFailure with the throwable's message.
     */
    void requestCidLogin(Context context, LoginInfo loginInfo, String cid, String cidToken);

    void requestLogin(Context context, LoginInfo loginInfo, String userName, String psw, int bind);

    void cancel();
}
