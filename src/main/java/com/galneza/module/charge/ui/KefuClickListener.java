/*
 * Opens the customer service dialog on each tap, creating it lazily in the fragment's shared
 * serviceDialog field so later taps reuse one non-cancelable instance, and logs a page-view event
 * for every tap.
 */
package com.galneza.module.charge.ui;

import android.view.View;

import com.galneza.utils.PVStatistics;
import com.galneza.wight.CustomerServiceDialog;

class KefuClickListener implements View.OnClickListener {

    private final RechargeFragment fragment;

    KefuClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.serviceDialog == null) {
            fragment.serviceDialog = new CustomerServiceDialog(fragment.getActivity());
            fragment.serviceDialog.setCancelable(false);
        }
        fragment.serviceDialog.show();
        PVStatistics.getInstance(fragment.getActivity()).push(
                "click_Customer_Service");
    }
}
