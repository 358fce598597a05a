package com.galneza.controller;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue outer;

    NoticeDismissListener(DialogQueue queue) {
        outer = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also fires after the confirm click, where busy is already false, so clearing it again
        // has no effect.
        outer.busy = false;
    }
}
