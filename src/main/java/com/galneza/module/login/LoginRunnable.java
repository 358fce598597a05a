/*
 * Posted by doLogin; when the handler runs it, the captured credentials and delay go to the
 * presenter along with the fragment's current activity and loginInfo.
 */
package com.galneza.module.login;

class LoginRunnable implements Runnable {

    final LoginFragment2 owner;
    final String username;
    final String password;
    final int delay;

    LoginRunnable(LoginFragment2 owner, String username, String password, int delay) {
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.delay = delay;
    }

    final public void run() {
        owner.loginPresenter.requestLogin(owner.getActivity(), owner.loginInfo, username, password, delay);
    }
}
