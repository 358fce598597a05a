/*
 * Handles the exit dialog's choices for an activity. Cancel dismisses the dialog and reports
 * failure, and the exit image opens its link. Exit saves the user list and API hosts, dismisses
 * the dialog, calls the ANSManager kill-process hook and then tells the exit listener.
 */
package com.galneza.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galneza.analysis.ANSManager;
import com.galneza.common.ExitListener;
import com.galneza.remote.ApiManager;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LocalTestHelper;
import com.galneza.wight.ExitDialog;

class ExitDialogHandler implements com.galneza.wight.ExitDialogListener {

    final SjyxSDK sdk;
    final ExitListener listener;
    final Activity activity;

    ExitDialogHandler(SjyxSDK sdk, ExitListener listener, Activity activity) {
        this.sdk = sdk;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onCancel(ExitDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.fail("fail");
        }
    }

    @Override
    public void onExitImageClick(ExitDialog dialog, String gameExitUrl) {
        // Links that fail the URL check are ignored; a failure to start the viewer, such as no app
        // handling the link, is only printed.
        if (CommonUtils.isUrl(gameExitUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(gameExitUrl);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExit(ExitDialog dialog) {
        UserManager.getInstance().init(activity);
        UserManager.getInstance().saveUserList();
        ApiManager.getInstance().saveHosts(activity);
        dialog.dismiss();
        ANSManager.getInstance(activity).onKillProcess(activity);
        // The local test result is forwarded only when an exit listener is set, just before it is
        // told of success.
        if (listener != null) {
            LocalTestHelper.getInstance().forwardResult(activity);
            listener.ExitSuccess("exit");
        }
    }
}
