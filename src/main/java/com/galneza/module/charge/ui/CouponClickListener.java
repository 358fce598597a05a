/*
 * Handles taps on the coupon area: an unticked coupon box shows a loading dialog and has the
 * presenter query user info, while a ticked box reopens the voucher details the fragment already
 * holds.
 */
package com.galneza.module.charge.ui;

import android.view.View;

class CouponClickListener implements View.OnClickListener {

    private final RechargeFragment fragment;

    CouponClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.couponCheckBox.isChecked()) {
            fragment.showLoadingDialog("加载代金券...");
            fragment.loadingDialog.setLoading(true);
            fragment.presenter.queryUserInfo(fragment.getActivity(), fragment.paymentInfo);
        } else {
            // Passes the stored values back through showDetail, which decides whether the coupon
            // dialog opens again.
            fragment.showDetail(fragment.voucherDao, fragment.voucherTip);
        }
    }
}
