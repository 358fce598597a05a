package com.galneza.module.charge.ui;

class DownloadProgressCallback implements com.galneza.utils.DownloadCallback {
    final PayChannelController controller;

    DownloadProgressCallback(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart() {
        if (controller.getDialog() != null) {
            controller.getDialog().showErrorDialog("正在下载示例助手,安装后完成支付。");
            controller.getDialog().setCloseVisible(true);
            if (!controller.getDialog().isShowing()) {
                controller.getDialog().show();
            }
        }
    }
}
