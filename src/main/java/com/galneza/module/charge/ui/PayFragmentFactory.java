package com.galneza.module.charge.ui;

import android.app.Fragment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;

/**
 * Picks the sub-page for a pay method that is not paid from the cashier itself: the card pages
 * by pay class (yeepay cards, szf carrier cards), else the web pay page.
 */
class PayFragmentFactory {

    static Fragment create(PayConfig config, PaymentInfo paymentInfo) {
        // Constant first, so a null pay class falls through to the web page instead of throwing.
        if (AppConfig.payClassPrimary.equals(config.getPayClass())) {
            return YeepayChargeFragment.newInstance(config);
        } else if (AppConfig.payClassSecondary.equals(config.getPayClass())) {
            return PtbChargeFragment.newInstance(config);
        }
        // Only the web page needs the order.
        return PayWebViewFragment.newInstance(config, paymentInfo);
    }
}
