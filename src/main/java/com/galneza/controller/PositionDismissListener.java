package com.galneza.controller;

import android.content.DialogInterface;

class PositionDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue outer;

    PositionDismissListener(DialogQueue queue) {
        outer = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears busy without advancing; the queue moves only on the next enqueue or showNext.
        outer.busy = false;
    }
}
