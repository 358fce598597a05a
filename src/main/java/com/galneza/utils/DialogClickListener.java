/*
 * Routes clicks from the launcher's message dialog to one of three actions by comparing the
 * clicked view's id with ids looked up by resource name on each click. The install and dismiss
 * buttons set flags in AppConfig before closing the launcher's current dialog.
 */
package com.galneza.utils;

import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.wight.MessageDialogListener;

class DialogClickListener implements MessageDialogListener {
    private final GameBoxLauncher launcher;

    DialogClickListener(GameBoxLauncher gameBoxLauncher) {
        launcher = gameBoxLauncher;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResourceId(launcher.context, "resultbutton", "id")) {
            launcher.installLocalApk();
            AppConfig.gameBoxInstallClicked = true;
            launcher.dialog.dismiss();
        }
        else if (v.getId() == ResourceUtils.getResourceId(launcher.context, "resultbutton_e", "id")) {
            AppConfig.gameBoxDialogDismissed = true;
            launcher.dialog.dismiss();
        }
        else if (v.getId() == ResourceUtils.getResourceId(launcher.context, "loginbutton", "id")) {
            // Retries login with the channel saved by the last startThirdPartyLogin call. The
            // dialog is not dismissed on this path.
            launcher.startThirdPartyLogin(launcher.loginChannel, AppConfig.appId, AppConfig.agent);
        }
    }
}
