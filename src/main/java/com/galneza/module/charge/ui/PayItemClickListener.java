/*
 * Handles taps on the pay-type grid: logs the tap and passes the PayConfig at the tapped position
 * to payWithCallback. Positions line up with payConfigs because the grid's adapter wraps that same
 * list.
 */
package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.Logger;

class PayItemClickListener implements AdapterView.OnItemClickListener {

    private final RechargeFragment fragment;

    PayItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        Logger.info("grid onItemClick");
        fragment.payWithCallback(fragment.payConfigs.get(position));
    }

}
