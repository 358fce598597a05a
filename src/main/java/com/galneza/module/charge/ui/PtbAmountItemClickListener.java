/*
 * Handles a product pick in the card screen's horizontal list: records the index, marks it
 * selected in the adapter, rebuilds the amount buttons from that product's comma-separated
 * amounts, and clears the chosen amount.
 */
package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.ResourceUtils;

class PtbAmountItemClickListener implements AdapterView.OnItemClickListener {
    final PtbChargeFragment fragment;

    PtbAmountItemClickListener(PtbChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.setSelected(position);
        // For example, a selectMoney of "10,20,50" splits into three tokens and yields buttons 10,
        // 20 and 50.
        String selectMoney = fragment.products.get(position).getSelectMoney();
        String[] amounts = selectMoney.split(",");
        fragment.showAmounts(amounts);
        // Resetting to 0 makes submit ignore clicks until a new amount button is pressed.
        fragment.amount = 0;
        // The tapped cell also gets the gray-line drawable directly, in addition to the adapter's
        // selection state.
        view.setBackgroundResource(ResourceUtils.getResId(fragment.getActivity(), "sj_shape_gray_line", "drawable"));
    }
}
