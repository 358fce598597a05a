package com.galneza.module;

import android.os.Bundle;

import com.galneza.common.PaymentInfo;

/**
 * A page of the pay screen: it works on the order the host activity was started with (extra
 * "sj_pay_info"), and updatePaymentInfo puts a changed order (e.g. with a coupon) back there for
 * the pages that follow.
 */
public abstract class PaymentInfoFragment extends BaseFragment {
    private static final String PAY_INFO = "sj_pay_info";

    public PaymentInfo paymentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read only when no order was set before onCreate and the page is attached;
        // otherwise paymentInfo stays as it was.
        if (paymentInfo == null && getActivity() != null) {
            paymentInfo = getActivity().getIntent().getParcelableExtra(PAY_INFO);
        }
    }

    public void updatePaymentInfo(PaymentInfo info) {
        paymentInfo = info;
        if (getActivity() != null) {
            // Written back into the intent so pages created later read the changed order.
            getActivity().getIntent().putExtra(PAY_INFO, info);
        }
    }
}
