package com.galneza.module.accountlist;

/**
 * What the account history popup asks of its screen after an account is deleted.
 */
public interface AccountAdapterCallback {
    /**
     * Called first, then reloadAccounts, after the account has been removed.
     */
    void dismissPopup();

    void reloadAccounts();
}
