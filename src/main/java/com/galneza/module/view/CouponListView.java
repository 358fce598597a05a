/*
 * View contract paired with a CouponPaymentView that shows a PayConfig coupon list, an empty-state
 * message or an error message.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

/**
 * 优惠券列表视图
 * 
 */
public interface CouponListView extends BaseView<CouponPaymentView> {

    public void showCoupons(List<PayConfig> coupons);

    public void showEmpty(String message);

    public void showError(String message);
}
