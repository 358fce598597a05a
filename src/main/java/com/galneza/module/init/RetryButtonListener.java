package com.galneza.module.init;

import android.content.DialogInterface;

/**
 * "重试一次" on the init error dialog sends the init request again.
 */
class RetryButtonListener implements DialogInterface.OnClickListener {

    final InitManager manager;

    RetryButtonListener(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Each press sends a fresh request; nothing counts the retries.
        manager.init();
    }
}
