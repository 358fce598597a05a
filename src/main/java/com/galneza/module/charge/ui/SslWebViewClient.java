/*
 * WebView client for DefaultPaymentFragment's page. It cancels any load that hits an SSL error and
 * lets the fragment claim URLs through handleUrl before the WebView loads them.
 */
package com.galneza.module.charge.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient
 */
class SslWebViewClient extends WebViewClient {

    final DefaultPaymentFragment fragment;

    /**
     * Made by DefaultPaymentFragment for its cashier page.
     */
    SslWebViewClient(DefaultPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 当加载出现SSL错误时的处理
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // cancel stops the load instead of proceeding, so a page with a certificate error is not
        // shown.
        handler.cancel();
    }

    /**
     * 处理weview加载的链接
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result from handleUrl means the fragment took the URL and the WebView loads
        // nothing; false falls back to the default handling.
        if (fragment.handleUrl(url)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
