package com.galneza.module.login.tab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Customer service: the QQ and phone from init; a tap opens QQ or dials.
 */
public class ServiceTab extends BaseTab {
    private final String qq;
    private final String phone;
    private View qqRow, phoneRow;
    private ServiceTabCallback callback;

    /**
     * qq and phone are fixed at construction. initViews shows them, and clicks hand them back
     * unchanged.
     */
    public ServiceTab(Context context, String qq, String phone) {
        super(context);
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    protected String getLayoutName() {
        return "sjviewpage_custom";
    }

    @Override
    protected void initViews() {
        qqRow = findView("llv_QQ");
        phoneRow = findView("llv_phone");
        ((TextView) findView("tv_QQ")).setText(qq);
        ((TextView) findView("tv_phone")).setText(phone);
    }

    public void setCallback(ServiceTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        qqRow.setOnClickListener(listener);
        phoneRow.setOnClickListener(listener);
    }

    /**
     * Whole rows take the click, not only the text. setCallback must be called before the first
     * click.
     */
    @Override
    public boolean handleClick(int viewId) {
        if (viewId == qqRow.getId()) {
            callback.openQq(qq);
            return true;
        } else if (viewId == phoneRow.getId()) {
            callback.callService(phone);
            return true;
        }
        return false;
    }
}
