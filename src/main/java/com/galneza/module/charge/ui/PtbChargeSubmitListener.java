package com.galneza.module.charge.ui;

import android.view.View;

class PtbChargeSubmitListener implements View.OnClickListener {
    final PtbChargeFragment fragment;

    PtbChargeSubmitListener(PtbChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String phone = fragment.accountInput.getText().toString().trim();
        String price = fragment.amountInput.getText().toString().trim();
        if (!"".equals(phone) && !"".equals(price) && fragment.amount > 0) {
            fragment.presenter.startPayment(fragment.paymentInfo.getUid(), fragment.amount, phone, price, fragment.products.get(fragment.selectedIndex), fragment.paymentInfo);
        }
    }
}
