package com.galneza.module.login;

/**
 * The password login that LoginFragment starts a moment after it shows the saved account.
 */
class DelayedLoginTask implements Runnable {
    final LoginFragment fragment;
    final String userName;
    final String password;

    DelayedLoginTask(LoginFragment fragment, String userName, String password) {
        this.fragment = fragment;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        // Runs later, so the fragment may be detached by then and getActivity null; presenter and
        // loginInfo are read at run time.
        fragment.presenter.requestLogin(fragment.getActivity(), fragment.loginInfo, userName, password, 0);
    }
}
