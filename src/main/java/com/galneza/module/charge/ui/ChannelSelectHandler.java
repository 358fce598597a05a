package com.galneza.module.charge.ui;

import com.galneza.remote.bean.Coupon;

class ChannelSelectHandler implements CouponDetailListener {
    final PayChannelController controller;

    ChannelSelectHandler(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onDetail(SslWebViewClient dialog, Coupon coupon) {
        controller.selectCoupon(coupon);
        dialog.dismiss();
    }
}
