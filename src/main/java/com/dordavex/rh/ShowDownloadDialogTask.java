package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.dialog.UpdateDialog;
import com.dordavex.rh.dialog.UpdateDialogListener;

class ShowDownloadDialogTask implements Runnable {
    final Context context;
    final String content;
    final String title;
    final boolean forceUpdate;
    final UpdateDialogListener listener;
    final AccountController owner;

    ShowDownloadDialogTask(AccountController controller, Context context, String downloadUrl, String title, boolean forceUpdate, UpdateDialogListener callback) {
        owner = controller;
        this.context = context;
        content = downloadUrl;
        this.title = title;
        this.forceUpdate = forceUpdate;
        listener = callback;
    }

    @Override
    public void run() {
        new UpdateDialog(context, content, title, forceUpdate, listener).show();
    }
}
