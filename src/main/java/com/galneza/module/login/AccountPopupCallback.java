/*
 * Adapter callback for the account popup: it either closes the popup or makes the fragment
 * reselect its default account.
 */
package com.galneza.module.login;

import com.galneza.module.accountlist.AccountAdapterCallback;

class AccountPopupCallback
        implements AccountAdapterCallback {

    final LoginFragment2 owner;

    AccountPopupCallback(LoginFragment2 owner) {
        this.owner = owner;
    }

    public void dismissPopup() {
        owner.accountPopup.dismiss();
    }

    public void reloadAccounts() {
        owner.selectDefaultAccount();
    }
}
