/*
 * Shows a titled web page in a WebView and notifies a static callback whenever the activity
 * finishes. launch stores the callback and passes the url and title as intent extras. onCreate
 * reads them, configures the page and wires the close button. onNewIntent reloads the page with
 * new extras when the running activity receives another intent.
 */
package com.dordavex.rh.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.rh.utils.ResourceUtil;

public class NoticeActivity extends Activity {

    public WebView webView;
    public ImageView closeButton;

    /**
     * Static so that it can pass from launch to the activity instance. The next launch replaces
     * it, and finish does not clear it.
     */
    public static NoticeCallback callback;

    public String url;

    public String title;

    public TextView titleView;

    public static void launch(Context context, String title, String url, NoticeCallback callback) {
        NoticeActivity.callback = callback;
        Intent intent = new Intent();
        intent.setClass(context, NoticeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish on every finish call, from the close listener or from anywhere
        // else.
        if (callback != null) {
            callback.onNoticeClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name at runtime through ResourceUtil, so the
        // names must match the app's resources.
        setContentView(ResourceUtil.getLayoutId(this, "blend_notice_main"));

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        closeButton = findViewById(ResourceUtil.getId(this, "close"));
        webView = findViewById(ResourceUtil.getId(this, "result_url"));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new NoticeWebViewClient(this));

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl(url);
        titleView = findViewById(ResourceUtil.getId(this, "sj_title"));
        titleView.setText(title);
        closeButton.setOnClickListener(new NoticeCloseListener(this));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only the fields and views are updated. getIntent still returns the first intent because
        // setIntent is never called.
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");

            if (webView != null) {
                webView.loadUrl(url);
            }
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

}
