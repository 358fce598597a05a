package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.Toast;

class YeepayChargeSubmitListener implements View.OnClickListener {
    final YeepayChargeFragment fragment;

    YeepayChargeSubmitListener(YeepayChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String account = fragment.phoneInput.getText().toString().trim();
        String password = fragment.serialInput.getText().toString().trim();
        if (!"".equals(account) && !"".equals(password) && fragment.amount > 0) {
            fragment.presenter.startPayment(fragment.user.uid, fragment.amount, account, password, fragment.products.get(fragment.selectedIndex), fragment.paymentInfo);
        } else {
            Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
