package com.galneza.module.init;

import android.content.DialogInterface;

/**
 * "不了" on the init error dialog gives up: the game is told init failed.
 */
class DeclineButtonListener implements DialogInterface.OnClickListener {

    final InitManager manager;

    DeclineButtonListener(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog closes either way; the game is told only if it registered a listener.
        if (manager.listener != null) {
            manager.listener.fail("fail");
        }
    }
}
