package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.ResourceUtils;

/**
 * Switching the product row rebuilds the denomination buttons and clears the chosen amount, the
 * shown amount and the product value.
 */
class DenominationItemClickListener implements AdapterView.OnItemClickListener {

    final PlatformCoinChargeFragment fragment;


    DenominationItemClickListener(PlatformCoinChargeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
        // 设置按钮选中
        fragment.adapter.setSelected(position);
        // getSelectMoney must not be null here, or split throws.
        String denominations = fragment.products.get(position).getSelectMoney();
        PlatformCoinChargeFragment.updateDenominations(fragment, denominations.split(","));
        view.setBackgroundResource(ResourceUtils.getResId(fragment.getActivity(), "sj_shape_gray_line", "drawable"));

        // An amount picked under the old row must be picked again under the new one.
        fragment.tvProduct.setText("");
        fragment.tvAmount.setText("");
        fragment.selectedAmount = 0;

    }
}
