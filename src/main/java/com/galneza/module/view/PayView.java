/*
 * View contract for the regular payment screen, driven by a PaymentContract. The presenter sends
 * each kind of server result to its own method: an order as WxPayDao, amount and channel data, a
 * pay order result, a coupon, a voucher detail with a message, and a titled pay-type list.
 * Messages come in four levels: warning, error, loading and load failure.
 */
package com.galneza.module.view;

import android.app.Activity;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.Coupon;
import com.galneza.remote.bean.PayAmountInfo;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayOrderDao;
import com.galneza.remote.bean.VoucherDao;
import com.galneza.remote.bean.WxPayDao;

import java.util.List;

/**
 * 常规支付渲染视图
 * 
 */

public interface PayView extends BaseView<PaymentContract> {

    public void showOrder(WxPayDao wxPayDao);

    public void showChannel(PayAmountInfo payAmountInfo);

    public void showPayResult(PayOrderDao payOrderDao);

    public void showCoupon(Coupon couponInfo);

    public void showDetail(VoucherDao detailInfo,String message);

    public void showPayTypes(String title, List<PayConfig> payConfigs);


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
    
    /**
     * 获取需要操作的Activity
     */
    public Activity getActivity();
}
