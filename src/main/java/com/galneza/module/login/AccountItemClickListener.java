/*
 * Forwards a tapped row of the account popup to LoginFragment2.selectAccount, passing the popup's
 * adapter along so the row position can be mapped to an account.
 */
package com.galneza.module.login;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.module.accountlist.AccountHistoryAdapter;

class AccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final LoginFragment2 owner;
    final AccountHistoryAdapter adapter;

    AccountItemClickListener(LoginFragment2 owner, AccountHistoryAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectAccount(adapter, position);
    }
}
