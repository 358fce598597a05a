package com.galneza.module.login;

class LoginRunnable implements Runnable {

    final LoginFragment2 owner;
    final String username;
    final String password;
    final int timeout;

    LoginRunnable(LoginFragment2 owner, String username, String password, int timeout) {
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.timeout = timeout;
    }

    final public void run() {
        owner.loginPresenter.requestLogin(owner.getActivity(), owner.loginInfo, username, password, timeout);
    }
}
