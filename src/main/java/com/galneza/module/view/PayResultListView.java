/*
 * View contract paired with a PayResultView that shows a pay order result, account details and
 * messages, and exposes its Activity to its collaborator.
 */
package com.galneza.module.view;

import android.app.Activity;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.AccountBean;
import com.galneza.remote.bean.PayOrderDao;

/**
 * SDK返回结果 视图
 * 
 */

public interface PayResultListView extends BaseView<PayResultView> {

    public void showPayResult(PayOrderDao payOrderDao);

    public void showAccount(AccountBean accountBean);

    /**
     * 显示错误信息
     */
    public void showMessage(String message);

    public Activity getActivity();

}
