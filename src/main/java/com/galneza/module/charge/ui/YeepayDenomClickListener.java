/*
 * Click handler bound to one denomination string: stores its parsed value as the Yeepay screen's
 * chosen amount and leaves the shown text alone; non-numeric input throws.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class YeepayDenomClickListener implements View.OnClickListener {
    final YeepayChargeFragment fragment;
    final String denom;

    YeepayDenomClickListener(YeepayChargeFragment fragment, String denom) {
        this.fragment = fragment;
        this.denom = denom;
    }

    @Override
    public void onClick(View v) {
        fragment.amount = Integer.parseInt(denom);
    }
}
