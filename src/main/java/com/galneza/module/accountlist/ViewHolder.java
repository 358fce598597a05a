package com.galneza.module.accountlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of the account history popup.
 */
class ViewHolder {
    TextView titleView;
    ImageView deleteIcon;
    View divider;
    final AccountDeleteListener deleteListener;

    ViewHolder(AccountHistoryAdapter adapter) {
        // One delete listener per row, created once; only its position changes when the row is
        // reused.
        deleteListener = new AccountDeleteListener(adapter);
    }
}
