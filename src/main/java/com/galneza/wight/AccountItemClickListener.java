package com.galneza.wight;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an account row hands that account to the dialog's listener and closes the dialog.
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountSelectDialog dialog;

    AccountItemClickListener(AccountSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            // Rows hold the account strings; the cast fails if the adapter holds anything else.
            dialog.listener.onSelect((String) parent.getItemAtPosition(position));
        }
        // The dialog closes even when no listener is set.
        dialog.dismiss();
    }
}
