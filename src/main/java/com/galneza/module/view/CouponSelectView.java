/*
 * View contract paired with a CouponPayView that shows a PayConfig coupon list, an empty-state
 * message or an error message.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

/**
 * 选择电子卷视图
 * 
 */
public interface CouponSelectView extends BaseView<CouponPayView> {

    public void showCoupons(List<PayConfig> coupons);

    public void showEmpty(String message);

    /**
     * 显示错误信息
     */
    public void showError(String message);
}
