/*
 * Submit handler for the Yeepay screen: trims the card number and password and, when both are
 * non-empty and an amount is chosen, starts payment with the cached user's uid, the amount, both
 * inputs, the selected product and the payment info. Otherwise it shows a short toast.
 */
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
        String cardNumber = fragment.cardNumberInput.getText().toString().trim();
        String cardPassword = fragment.cardPasswordInput.getText().toString().trim();
        if (!"".equals(cardNumber) && !"".equals(cardPassword) && fragment.amount > 0) {
            // Reads fragment.user.uid, so a user must be cached; setupViews only warns when none
            // is logged in and does not block this path.
            fragment.presenter.startPayment(fragment.user.uid, fragment.amount, cardNumber, cardPassword, fragment.products.get(fragment.selectedIndex), fragment.paymentInfo);
        } else {
            Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
