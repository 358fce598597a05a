/*
 * View contract for a combined pay and top-up screen, driven by a PayLauncherExt. Each show method
 * takes one kind of server bean: a record, an order, channel data, a single coupon, a detail item
 * with a message, or a titled coupon list. Messages come in four levels: warnings, errors, loading
 * text and load failures. getActivity gives the collaborator a host Activity.
 */
package com.galneza.module.view;

import android.app.Activity;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.Coupon;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PlatformDao;
import com.galneza.remote.bean.SdkRequestDao;
import com.galneza.remote.bean.ValidateItem;
import com.galneza.remote.bean.VnetonePayDao;

import java.util.List;

/**
 * 支付+充值渲染视图
 * 
 */

public interface PayFullView extends BaseView<PayLauncherExt> {

	void showRecord(VnetonePayDao recordInfo);

	public void showOrder(SdkRequestDao sdkRequestDao);

    public void showChannel(PlatformDao platformDao);

    public void showCoupon(Coupon couponInfo);

    public void showDetail(ValidateItem detailInfo, String message);

    public void showCoupons(String title, List<PayConfig> couponList);

    /**
     * 类似提示的报错，强烈建议用户进行询问的错误
     */
    public void showWarning(String message);

    /**
     * 显示错误信息
     */
    public void showError(String message);

    /**
     * 显示加载信息
     */
    public void showLoading(String message);

    /**
     * 显示加载错误
     */
    public void showFailure(String message);

    public Activity getActivity();
}
