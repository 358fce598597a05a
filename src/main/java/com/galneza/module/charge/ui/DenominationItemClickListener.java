package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.ResourceUtils;

/**
 * Switching the product row rebuilds the denomination buttons and clears the chosen amount, the
 * shown amount and the product value.
 */
class DenominationItemClickListener implements AdapterView.OnItemClickListener {

    final PlatformCoinChargeFragment f;


    DenominationItemClickListener(PlatformCoinChargeFragment f) {
        this.f = f;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        f.selectedIndex = position;
        f.adapter.notifyDataSetChanged();
        // 设置按钮选中
        f.adapter.setSelected(position);
        // getSelectMoney must not be null here, or split throws.
        String denominations = f.products.get(position).getSelectMoney();
        PlatformCoinChargeFragment.updateDenominations(f, denominations.split(","));
        view.setBackgroundResource(ResourceUtils.getResId(f.getActivity(), "sj_shape_gray_line", "drawable"));

        // An amount picked under the old row must be picked again under the new one.
        f.tvProtuct.setText("");
        f.tvAmount.setText("");
        f.selectedAmount = 0;

    }
}
