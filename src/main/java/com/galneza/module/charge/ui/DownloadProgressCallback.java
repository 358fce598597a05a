/*
 * When a download starts, reuses the panel's loading dialog to tell the user a helper app is
 * downloading and must be installed to finish payment, and makes its close button visible.
 */
package com.galneza.module.charge.ui;

class DownloadProgressCallback implements com.galneza.utils.DownloadCallback {
    final PayChannelController controller;

    DownloadProgressCallback(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloadStarted() {
        // If the panel has no loading dialog yet, nothing is shown.
        if (controller.panel.loadingDialog != null) {
            controller.panel.loadingDialog.showErrorDialog("正在下载示例助手,安装后完成支付。");
            controller.panel.loadingDialog.setCloseVisible(true);
            // Show only when it is hidden, so an already open dialog just has its message and
            // close button updated.
            if (!controller.panel.loadingDialog.isShowing()) {
                controller.panel.loadingDialog.show();
            }
        }
    }
}
