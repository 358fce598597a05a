/*
 * Progress callback for PayWebViewFragment's WebView that closes the fragment's loading dialog
 * once a page reports full progress.
 */
package com.galneza.module.charge.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient
 */
class WebProgressClient extends WebChromeClient {

    final PayWebViewFragment fragment;

    WebProgressClient(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Only 100 closes the dialog; partial progress leaves it up.
        if (newProgress == 100) {
            fragment.dismissLoadingDialog();
        }

    }
}
