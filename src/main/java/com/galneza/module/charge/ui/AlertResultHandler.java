package com.galneza.module.charge.ui;

import com.galneza.wight.AlertListener;

class AlertResultHandler implements com.galneza.wight.ConfirmDialogCallback {
    final PayChannelController controller;

    AlertResultHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm(AlertListener dialog) {
        dialog.dismiss();
        controller.panel.closeSelf();
    }

    @Override
    public void onCancel(AlertListener dialog) {
        dialog.dismiss();

    }
}
