/*
 * Starts SDK initialisation through the held InitManager once the permission request reports back;
 * the callback carries no result, so init runs however the request ended.
 */
package com.galneza.controller;

import com.galneza.component.PermissionActivity;
import com.galneza.module.init.InitManager;

class PermissionCallback implements PermissionActivity.RequestListener {

    final SjyxSDK sdk;
    final InitManager initManager;

    PermissionCallback(SjyxSDK sdk, InitManager initManager) {
        this.sdk = sdk;
        this.initManager = initManager;
    }

    @Override
    public void onRequestCallback() {
        initManager.init();
    }
}
