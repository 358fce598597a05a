/*
 * View contract paired with a CouponLauncher that shows a coupon list, an empty-state message or
 * an error message.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

/**
 * 选择优惠券视图
 * 
 */
public interface CouponView extends BaseView<CouponLauncher> {

	public void showCoupons(List<PayConfig> couponList);

	public void showEmpty(String message);

	/**
	 * 显示错误信息
	 */
	public void showError(String message);
}
