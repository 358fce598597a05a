package com.galneza.module.charge.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * The pay page's WebViewClient: http pages stay in the WebView; an app link (weixin://, alipays://
 * ...) opens that app, and the page asks "支付完成？" when the player comes back.
 */
class PayWebViewClient extends WebViewClient {
    final PayWebViewFragment fragment;

    PayWebViewClient(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error stops the load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is left to the WebView.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (openPayApp(fragment.getActivity(), url)) {
            // Set only when an app actually opened, so the completion prompt is not asked after a
            // failed launch.
            fragment.needsBackCheck = true;
        }
        // App links are always consumed, whether or not an app opened.
        return true;
    }

    /** Opens the app behind a pay link; false, after telling the player, when none is installed. */
    static boolean openPayApp(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checked first because startActivity with no handler throws.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, url.startsWith("weixin:") ? "请先安装微信！" : "未安装支付应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
