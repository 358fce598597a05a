package com.galneza.module.charge.ui;

import com.galneza.config.AppConfig;
import com.galneza.module.PayCallback;
import com.galneza.remote.bean.Notice2;
import com.galneza.utils.Logger;

class PayDispatchCallback implements PayCallback {
    final PayChannelController controller;
    final Notice2 product;

    PayDispatchCallback(PayChannelController controller, Notice2 product) {
        this.controller = controller;
        this.product = product;
    }

    @Override
    public void run() {
        if (AppConfig.payTypeDefault.equals(product.getPayType()) || "".equals(product.getPayType())) {
            controller.startDownload(product);
        } else if (AppConfig.payTypeWithClass.equals(product.getPayType())) {
            if (AppConfig.payClassPrimary.equals(product.getPayClass())
                    || AppConfig.payClassSecondary.equals(product.getPayClass())) {
                controller.startDownload(product);
            }
        } else if ("".equals(product.getPayType())) {
            controller.setChannelTip("");
            controller.getPresenter().submitPay(product,controller.getSelectedCoupon());
        }
        else if (AppConfig.payTypeInApp.equals(product.getPayType())) {
            if (AppConfig.nPayClassInApp.equals(product.getNPayClass())
                    || "shengpay".equals(product.getNPayClass())
                    || "wea_chat_wft_appelt".equals(product.getNPayClass())
                    ) {
                if (!controller.isAppInstalled()) {
                    return;
                }

                controller.setChannelTip("");
                controller.getDialog().setCloseVisible(true);
                controller.getPresenter().submitPay(product, controller.getPendingCoupon());
            } else {
                controller.startDownload(product);
            }
        } else if ("otherpay".equals(product.getPayType())
                || "otherpay1".equals(product.getPayType())
                || "otherpay2".equals(product.getPayType())
                || "otherpay3".equals(product.getPayType())
                 ) {
            controller.startDownload(product);
        } else {
            Logger.error("错误的支付方式：" + product.getClassName());
        }
    }
}
