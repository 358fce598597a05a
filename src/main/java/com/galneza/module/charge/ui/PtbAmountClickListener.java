/*
 * Bound to one amount radio button: a click parses that button's amount string and stores it as
 * the fragment's chosen amount. A non-numeric string makes parseInt throw NumberFormatException.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class PtbAmountClickListener implements View.OnClickListener {
    final PtbChargeFragment fragment;
    final String amount;

    PtbAmountClickListener(PtbChargeFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        fragment.amount = Integer.parseInt(amount);
    }
}
