/*
 * Reacts to a PayInstaller download starting by reusing the fragment's loading dialog to show a
 * download-and-install message with a spinner, showing it again if hidden. Nothing happens if no
 * loading dialog exists yet.
 */
package com.galneza.module.charge.ui;

import com.galneza.utils.DownloadCallback;

class WxDownloadListener implements DownloadCallback {

    private final RechargeFragment fragment;

    WxDownloadListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStarted() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.setMessage("正在下载49盒子,安装后完成支付。");
            fragment.loadingDialog.setLoading(true);
            if (!fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show();
            }
        }
    }
}
