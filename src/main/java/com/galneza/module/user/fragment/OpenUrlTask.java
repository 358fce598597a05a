package com.galneza.module.user.fragment;

/**
 * Runs on the WebView's thread: loads the given page in the user centre.
 */
class OpenUrlTask implements Runnable {
    final SjJavaScriptInterface jsInterface;
    final String url;

    OpenUrlTask(SjJavaScriptInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs through webView.post, because JavaScript bridge calls arrive on a background
        // thread, not the WebView's thread.
        jsInterface.webFragment.webView.loadUrl(url);
    }
}
