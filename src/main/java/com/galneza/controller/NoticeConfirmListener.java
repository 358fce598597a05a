package com.galneza.controller;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class NoticeConfirmListener implements WebDialogListener {
    final DialogQueue outer;

    NoticeConfirmListener(DialogQueue queue) {
        outer = queue;
    }

    @Override
    public void onDialogClick(WebDialog dialog, View view) {
        // busy must be cleared before showNext, or it would refuse to show the next dialog.
        outer.busy = false;
        dialog.dismiss();
        outer.showNext();
    }
}
