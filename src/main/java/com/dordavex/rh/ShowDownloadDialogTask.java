/*
 * Posted by AccountController.showUpdateDialog to the main thread, where it builds and shows an
 * UpdateDialog from the URL, message, force flag and listener.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.dialog.UpdateDialog;
import com.dordavex.rh.dialog.UpdateDialogListener;

class ShowDownloadDialogTask implements Runnable {
    final Context context;
    final String downloadUrl;
    final String message;
    final boolean forceUpdate;
    final UpdateDialogListener listener;
    final AccountController owner;

    ShowDownloadDialogTask(AccountController controller, Context context, String downloadUrl, String notifyMessage, boolean forceUpdate, UpdateDialogListener callback) {
        owner = controller;
        this.context = context;
        this.downloadUrl = downloadUrl;
        message = notifyMessage;
        this.forceUpdate = forceUpdate;
        listener = callback;
    }

    @Override
    public void run() {
        // Each run shows a new dialog, and the listener decides whether init resumes (onLater) or
        // the APK is downloaded (onUpdate).
        new UpdateDialog(context, downloadUrl, message, forceUpdate, listener).show();
    }
}
