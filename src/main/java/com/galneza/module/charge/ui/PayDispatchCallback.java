/*
 * Routes a selected pay config to a payment path by its pay type and, for some types, its pay
 * class. Most types go to the panel's payWithConfig. One type goes straight to the presenter under
 * a recharging dialog. Wechat configs with certain classes first check that WeChat is installed
 * and then call the presenter under a loading dialog. Configs with an unknown pay type are logged
 * as errors, and a limited-type config with an unlisted pay class is dropped with no action.
 */
package com.galneza.module.charge.ui;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.Logger;

class PayDispatchCallback implements Runnable {
    final PayChannelController controller;
    final PayConfig product;

    PayDispatchCallback(PayChannelController controller, PayConfig product) {
        this.controller = controller;
        this.product = product;
    }

    @Override
    public void run() {
        // Each literal comparison puts the literal first, so a null pay type fails those tests
        // instead of throwing.
        if (AppConfig.payTypeDefault.equals(product.getPayType()) || "mo9".equals(product.getPayType())) {
            controller.panel.payWithConfig(product);
        } else if (AppConfig.payTypeLimited.equals(product.getPayType())) {
            // The limited type pays only for the primary or secondary pay class; any other class
            // ends here with no action and no log.
            if (AppConfig.payClassPrimary.equals(product.getPayClass())
                    || AppConfig.payClassSecondary.equals(product.getPayClass())) {
                controller.panel.payWithConfig(product);
            }
        } else if ("49app".equals(product.getPayType())) {
            // This type skips payWithConfig and calls the presenter directly, after showing the
            // recharging dialog.
            controller.panel.showLoadingDialog("正在充值中...");
            controller.panel.presenter.pay(product, controller.panel.paymentInfo);
        }
        else if (AppConfig.payTypeWechat.equals(product.getPayType())) {
            // These classes are checked against the N pay class field, not the pay class used in
            // the limited branch.
            if (AppConfig.nPayClassWechat.equals(product.getNPayClass())
                    || "shengpay".equals(product.getNPayClass())
                    || "wechat_wft_appelt".equals(product.getNPayClass())
                    ) {
                // If WeChat is not installed, return before any dialog is shown or the presenter
                // is called.
                if (!controller.panel.checkWeChatInstalled()) {
                    return;
                }

                controller.panel.showLoadingDialog("正在跳转微信支付…");
                // setLoading relies on showLoadingDialog having just left loadingDialog non-null.
                controller.panel.loadingDialog.setLoading(true);
                controller.panel.presenter.pay(product, controller.panel.paymentInfo);
            } else {
                // Other wechat classes fall back to the generic payWithConfig path.
                controller.panel.payWithConfig(product);
            }
        } else if ("otherpay".equals(product.getPayType())
                || "otherpay1".equals(product.getPayType())
                || "otherpay2".equals(product.getPayType())
                || "otherpay3".equals(product.getPayType())
                 ) {
            controller.panel.payWithConfig(product);
        } else {
            // The log names the config's class name, not its pay type.
            Logger.error("错误的支付方式：" + product.getClassName());
        }
    }
}
