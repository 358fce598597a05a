/*
 * View contract driven by a PayLauncher: it shows a titled coupon list, a detail item with a
 * message, a message with an int status code, warnings and errors.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.ValidateItem;

import java.util.List;

/**
 * 选择电子卷视图
 * 
 */
public interface PayListView extends BaseView<PayLauncher> {

    public void showCoupons(String title, List<PayConfig> couponList);

    public void showDetail(ValidateItem detailInfo, String message);

    public void showStatus(String message, int status);

    public void showWarning(String message);

    /**
     * 显示错误信息
     */
    public void showError(String message);
}
