/*
 * Amount button handler for the Yeepay screen: shows the amount and its rate-multiplied value,
 * then stores the parsed amount. For example, amount "50" with a rate of 2 puts 50 times 2 in
 * productView and "50" in amountView.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class YeepayAmountClickListener implements View.OnClickListener {
    final YeepayChargeFragment fragment;
    final String amount;

    YeepayAmountClickListener(YeepayChargeFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        // Uses the rate of the product at selectedIndex, so it follows the last product pick.
        fragment.productView.setText(Integer.parseInt(amount) * fragment.products.get(fragment.selectedIndex).getRate() + "");
        fragment.amountView.setText(amount);
        fragment.amount = Integer.parseInt(amount);
    }
}
