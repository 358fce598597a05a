package com.galneza.module.charge.ui;

import android.app.Fragment;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.PayConfig;

/**
 * Picks the sub-page for a pay method that is not paid from the cashier itself: the card pages
 * by pay class (yeepay cards, 19pay carrier cards, platform-coin cards), else the web pay page.
 */
class PayFragmentFactory {

    static Fragment create(PayConfig config, PaymentInfo paymentInfo) {
        String payClass = config.getPayClass() == null ? "" : config.getPayClass().toLowerCase();
        if ("yeepay".equals(payClass)) {
            return YeepayChargeFragment.newInstance(config);
        } else if ("19pay".equals(payClass)) {
            return PtbChargeFragment.newInstance(config);
        } else if ("ptbcard".equals(payClass)) {
            return PlatformCoinChargeFragment.newInstance(config);
        }
        return PayWebViewFragment.newInstance(config, paymentInfo);
    }
}
