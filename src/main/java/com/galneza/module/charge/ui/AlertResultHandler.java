package com.galneza.module.charge.ui;

import com.galneza.wight.MessageDialog2;

class AlertResultHandler implements com.galneza.wight.AlertListener {
    final PayChannelController controller;

    AlertResultHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm(MessageDialog2 dialog) {
        dialog.dismiss();
        controller.retryPayment();
    }

    @Override
    public void onCancel(MessageDialog2 dialog) {
        dialog.dismiss();

    }
}
