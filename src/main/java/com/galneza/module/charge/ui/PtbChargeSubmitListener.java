/*
 * Submit handler for the card recharge screen: trims the card number and password and starts
 * payment only when both are non-empty and an amount is chosen. It passes the payment info's uid,
 * the amount, both inputs, the product at selectedIndex and the payment info to the presenter.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class PtbChargeSubmitListener implements View.OnClickListener {
    final PtbChargeFragment fragment;

    PtbChargeSubmitListener(PtbChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String cardNumber = fragment.cardNumberInput.getText().toString().trim();
        String cardPassword = fragment.cardPasswordInput.getText().toString().trim();
        // A blank field or an amount of 0 makes the click do nothing, with no message.
        if (!"".equals(cardNumber) && !"".equals(cardPassword) && fragment.amount > 0) {
            fragment.presenter.startPayment(fragment.paymentInfo.getUid(), fragment.amount, cardNumber, cardPassword, fragment.products.get(fragment.selectedIndex), fragment.paymentInfo);
        }
    }
}
