/*
 * On click, shows a recharging progress dialog and asks the panel's presenter to query the balance
 * for the current payment info, so progress is visible while the query runs.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class PayChannelClickListener implements View.OnClickListener {
    final PayChannelController controller;

    PayChannelClickListener(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.panel.showLoadingDialog("正在充值中...");
        controller.panel.presenter.queryBalance(controller.panel.paymentInfo);
    }
}
