/*
 * Handles the voucher pay button: shows a loading dialog and has the presenter query the balance
 * for the current payment info.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    private final RechargeFragment fragment;

    PayClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingDialog("正在充值中...");
        fragment.presenter.queryBalance(fragment.paymentInfo);
    }
}
