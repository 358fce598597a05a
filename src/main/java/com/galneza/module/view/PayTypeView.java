/*
 * View contract driven by a PayTypeContract. It shows a titled list of pay types, a message with
 * an int status, and a voucher detail with a message, and it has two message levels, warnings and
 * plain errors.
 */
package com.galneza.module.view;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.VoucherDao;

import java.util.List;

public interface PayTypeView extends BaseView<PayTypeContract> {

    public void showPayTypes(String title, List<PayConfig> payConfigs);

    public void showStatus(String message, int status);

    public void showDetail(VoucherDao couponInfo, String message);

    /**
     * 类似提示的报错，强烈建议用户进行询问的错误
     */
    public void showWarning(String message);

    /**
     * 显示错误信息
     */
    public void showError(String message);


}
