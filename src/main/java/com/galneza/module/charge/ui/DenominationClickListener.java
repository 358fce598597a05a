/*
 * Handles a tap on one denomination button. It stores that amount as the fragment's chosen amount
 * and shows the amount and its product value, priced with the rate of the currently selected
 * product row.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class DenominationClickListener implements View.OnClickListener {

    final PlatformCoinChargeFragment fragment;
    final String amountText;

    DenominationClickListener(final PlatformCoinChargeFragment fragment, String amountText) {
        this.fragment = fragment;
        this.amountText = amountText;
    }

    @Override
    public void onClick(View v) {
        // amountText must be plain digits: a denomination split from "10, 50" keeps the leading
        // space in " 50", and parseInt throws on it.
        fragment.tvProduct.setText((Integer.parseInt(amountText) * fragment.products.get(fragment.selectedIndex).getRate()) + "");
        fragment.tvAmount.setText(amountText);
        fragment.selectedAmount = Integer.parseInt(amountText);
    }
}
