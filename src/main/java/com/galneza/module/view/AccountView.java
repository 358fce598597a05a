/*
 * View contract paired with a PayConfigContract: it shows pay URL info, account details and plain
 * messages, and exposes its Activity.
 */
package com.galneza.module.view;

import android.app.Activity;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.AccountBean;
import com.galneza.remote.bean.PayUrlDao;

/**
 * SDK帐号渲染视图
 * 
 */

public interface AccountView extends BaseView<PayConfigContract> {
    public void showInfo(PayUrlDao dao);

    public void showAccount(AccountBean accountBean);

    public void showMessage(String message);

    public Activity getActivity();
}
