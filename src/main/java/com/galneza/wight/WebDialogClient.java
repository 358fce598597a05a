package com.galneza.wight;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;

/**
 * Opens every link outside the dialog (inside it when no app can) and logs a page-view statistic
 * for each one.
 */
class WebDialogClient extends WebViewClient {
    final WebDialog dialog;

    WebDialogClient(WebDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        Logger.error(error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any SSL error cancels the load and nothing is shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(" url + " + url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.getContext().startActivity(intent);
        } catch (Exception e) {
            // No app can open the link: the WebView follows it itself.
            return false;
        } finally {
            // Runs in finally, so the statistic is sent even when no activity can handle the link.
            PVStatistics.getInstance(dialog.context).pushWithUrl(
                    "get_announcement_display", url);
        }
        // Returning true keeps the WebView from following the link itself.
        return true;
    }
}
