package com.galneza.module.login.contract;

import com.galneza.module.login2.LoginPresenter;

import java.util.List;

/**
 * The account-recovery screen as login2.LoginPresenter reports to it.
 */
public interface BaseView {
    void setPresenter(LoginPresenter presenter);

    void showLoginSuccess(String userName, List<String> questions);

    void showTextSuccess(String message);

    void showSuccess(String message);

    void showError(String message);
}
