package com.galneza.module.accountlist;

import android.view.View;

import com.galneza.user.UserManager;

/**
 * The delete icon of a saved account: removes it from the history and refreshes the form.
 */
class AccountDeleteListener implements View.OnClickListener {
    final AccountHistoryAdapter adapter;
    private int position;

    AccountDeleteListener(AccountHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * One listener lives with a reused row holder; reset the position whenever the row shows
     * another account, or the wrong account is deleted.
     */
    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UserManager.getInstance().removeUser(position);
        adapter.callback.dismissPopup();
        adapter.callback.reloadAccounts();
    }
}
