package com.galneza.module.charge.ui;

import android.view.View;

class DialogCancelHandler implements com.galneza.wight.LoadingDialogBuilder {
    final PayChannelController controller;

    DialogCancelHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(View target) {
        controller.getDialog().dismiss();
    }
}
