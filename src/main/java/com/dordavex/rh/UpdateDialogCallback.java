/*
 * Listener for the update dialog: "later" dismisses it and resumes init through
 * owner.handleInitResult with the same InitMessage, and "update" dismisses it and downloads the
 * APK from the given URL.
 */
package com.dordavex.rh;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.dialog.UpdateDialog;
import com.dordavex.rh.dialog.UpdateDialogListener;
import com.dordavex.rh.utils.RHUtils;

class UpdateDialogCallback implements UpdateDialogListener {
    final Context context;
    final InitMessage initInfo;
    final AccountController owner;

    UpdateDialogCallback(AccountController controller, Context context, InitMessage initResult) {
        owner = controller;
        this.context = context;
        initInfo = initResult;
    }

    @Override
    public void onLater(UpdateDialog dialog) {
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // Without this call, declining the update would leave init unfinished.
        owner.handleInitResult(context, initInfo);
    }

    @Override
    public void onUpdate(UpdateDialog dialog, String url) {
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // Init is not resumed on this path; only the download starts.
        RHUtils.downloadApk(context, url);
    }
}
