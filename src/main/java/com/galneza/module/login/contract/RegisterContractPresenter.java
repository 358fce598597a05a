package com.galneza.module.login.contract;

import android.content.Context;

/**
 * The registration presenter (login2.RegisterPresenter).
 */
public interface RegisterContractPresenter {
    void start();

    void requestCode(Context context, String mobile);

    /**
     * register takes a user name, while registerByPhone uses the phone and its SMS code.
     */
    void register(Context context, String userName, String password);

    void registerByPhone(Context context, String phone, String code, String password);

    void cancel();

    void destroy();
}
