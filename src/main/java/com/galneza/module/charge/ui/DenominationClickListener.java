package com.galneza.module.charge.ui;

import android.view.View;

class DenominationClickListener implements View.OnClickListener {

    final PlatformCoinChargeFragment f;
    final String amountText;

    DenominationClickListener(final PlatformCoinChargeFragment f, String amountText) {
        this.f = f;
        this.amountText = amountText;
    }

    @Override
    public void onClick(View v) {
        // The product value is amount times the rate of the current row, for example 50 at rate 10
        // shows 500. parseInt throws on non-numeric text.
        f.tvProtuct.setText((Integer.parseInt(amountText) * f.products.get(f.selectedIndex).getRate()) + "");
        f.tvAmount.setText(amountText);
        f.selectedAmount = Integer.parseInt(amountText);
    }
}
