package com.galneza.controller;

import android.content.DialogInterface;

class ReleaseOnDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue outer;

    ReleaseOnDismissListener(DialogQueue queue) {
        outer = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only clears busy; the next dialog waits until something calls showNext.
        outer.busy = false;
    }
}
