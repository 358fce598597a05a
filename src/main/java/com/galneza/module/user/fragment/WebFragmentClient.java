/*
 * WebViewClient for the user web fragment. It loads every non-empty link inside the same WebView
 * and turns apk links into downloads. It logs load errors and cancels any load with an SSL error.
 * When the first page finishes, it selects the starting tab and makes the WebView visible.
 */
package com.galneza.module.user.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;

public class WebFragmentClient extends WebViewClient {
    final UserWebfragmentV2 webFragment;

    public WebFragmentClient(UserWebfragmentV2 webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("kk", "" + url);
        // Returning true tells the WebView the app has handled the URL. The non-apk branch handles
        // it by loading the URL in the same view. An empty URL falls back to the default handling.
        boolean ret = true;
        if (TextUtils.isEmpty(url)) {
            ret = super.shouldOverrideUrlLoading(view, url);
        } else if (url.endsWith(".apk")) {
            this.webFragment.showToast("开始下载...");
            CommonUtils.downloadApk(this.webFragment.getActivity(), url);
            ret = true;
        } else {
            ret = true;
            view.loadUrl(url);
        }

        return ret;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.info(error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pageLoaded makes this setup run once, so later page loads skip it, including those
        // started by loadUrl above. A non-empty tab argument overrides currentTab before the tab
        // is shown.
        if (!this.webFragment.pageLoaded) {
            if (this.webFragment.getArguments() != null && !TextUtils.isEmpty(this.webFragment.getArguments().getString("tab"))) {
                this.webFragment.currentTab = this.webFragment.getArguments().getString("tab");
            }

            this.webFragment.showTab(this.webFragment.currentTab);
            this.webFragment.pageLoaded = true;
            this.webFragment.webView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error, so the page is not shown.
        handler.cancel();
    }
}
