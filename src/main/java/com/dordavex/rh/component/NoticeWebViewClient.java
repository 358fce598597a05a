package com.dordavex.rh.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the notice page's links inside the notice's WebView.
 */
public class NoticeWebViewClient extends WebViewClient {
    final NoticeActivity activity;

    public NoticeWebViewClient(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link in this view and returning true keeps the system from opening a browser
        // for it.
        view.loadUrl(url);
        return true;
    }
}
