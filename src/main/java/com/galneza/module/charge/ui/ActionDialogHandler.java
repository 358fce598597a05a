package com.galneza.module.charge.ui;

import com.galneza.wight.HorizontalListGestureListener;

class ActionDialogHandler implements com.galneza.wight.ConfirmClickListener {
    final PayChannelController controller;
    final com.galneza.module.PayCallback callback;

    ActionDialogHandler(PayChannelController controller, com.galneza.module.PayCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onConfirm(HorizontalListGestureListener dialog) {
        dialog.dismiss();
        callback.run();
    }

    @Override
    public void onCancel(HorizontalListGestureListener dialog) {
        dialog.dismiss();
    }
}
