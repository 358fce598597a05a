/*
 * Gives the panel's listeners their path to the recharge fragment through the panel field; as a
 * loading-dialog callback, its own click dismisses that fragment's loading dialog.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class PayChannelController implements com.galneza.wight.LoadingDialogCallback {
    final RechargeFragment panel;

    PayChannelController(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.loadingDialog.dismiss();
    }
}
