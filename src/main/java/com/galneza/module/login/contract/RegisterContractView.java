package com.galneza.module.login.contract;

import com.galneza.module.login2.RegisterPresenter;

/**
 * The registration screen as login2.RegisterPresenter reports to it.
 */
public interface RegisterContractView {
    void setPresenter(RegisterPresenter presenter);

    void showRegisterSuccess(String userName, String password);

    /**
     * This overload adds a server message before the new credentials.
     */
    void showRegisterSuccess(String message, String userName, String password);

    /**
     * Reports a phone and code that passed the check.
     */
    void showCheckSuccess(String phone, String code);

    void showError(String message);
}
