/*
 * A click on the loading dialog only hides it through the manager; no request is sent again here.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.LoadingDialogCallback;

class InitRetryListener implements LoadingDialogCallback {

    final InitManager manager;

    InitRetryListener(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.hideLoading();
    }
}
