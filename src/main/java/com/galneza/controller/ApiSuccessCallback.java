/*
 * Reports a verified code to the API listener as the string "success"; with a null listener,
 * verification does nothing.
 */
package com.galneza.controller;

import com.galneza.common.ApiListenerInfo;
import com.galneza.wight.CodeVerifiedCallback;

class ApiSuccessCallback implements CodeVerifiedCallback {

    final SjyxSDK sdk;
    final ApiListenerInfo listenerInfo;

    ApiSuccessCallback(SjyxSDK sdk, ApiListenerInfo listenerInfo) {
        this.sdk = sdk;
        this.listenerInfo = listenerInfo;
    }

    @Override
    public void onVerified() {
        if (listenerInfo != null) {
            listenerInfo.onSuccess("success");
        }
    }
}
