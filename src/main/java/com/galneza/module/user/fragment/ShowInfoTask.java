package com.galneza.module.user.fragment;

/**
 * Runs on the WebView's thread: shows the page's info text as a toast.
 */
class ShowInfoTask implements Runnable {
    final SjJavaScriptInterface jsInterface;
    final String content;

    ShowInfoTask(SjJavaScriptInterface jsInterface, String content) {
        this.jsInterface = jsInterface;
        this.content = content;
    }

    @Override
    public void run() {
        // showToast posts to the WebView again and skips the toast once the fragment is detached.
        jsInterface.webFragment.showToast(content);
    }
}
