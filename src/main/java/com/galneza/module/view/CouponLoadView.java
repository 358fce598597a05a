/*
 * View contract paired with a CouponLoadContract that shows loaded PayConfig coupons or an error
 * message.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

/**
 * 电子卷加载视图
 * 
 */
public interface CouponLoadView extends BaseView<CouponLoadContract> {

    public void showCoupons(List<PayConfig> coupons);

    /**
     * 显示错误信息
     */
    public void showError(String message);
}
