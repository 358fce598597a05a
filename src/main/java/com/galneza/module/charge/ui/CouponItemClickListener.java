package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.module.payment.CouponChecker;
import com.galneza.remote.bean.Coupon;

/**
 * A voucher tapped in the grid goes to the dialog's listener; an unusable one counts as none.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponDialogFragment fragment;

    CouponItemClickListener(CouponDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap does nothing.
        if (fragment.listener != null) {
            Coupon coupon = (Coupon) parent.getItemAtPosition(position);
            // The voucher is checked against the current order at tap time; one that fails goes
            // out as null, the same as choosing none.
            fragment.listener.onCouponChosen(fragment, CouponChecker.isApplicable(coupon, fragment.paymentInfo) ? coupon : null);
        }
    }
}
