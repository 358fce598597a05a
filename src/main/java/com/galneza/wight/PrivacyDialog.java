/*
 * Shows a full-screen dialog whose WebView loads AppConfig.privacyUrl for type 1 or
 * AppConfig.agreementUrl for type 2; any other type leaves url null. onCreate sets the layout
 * before initWebView, because initWebView looks up the back button and the WebView. The back
 * button closes the dialog.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.galneza.config.AppConfig;
import com.galneza.utils.ResourceUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String url = null;

    public PrivacyDialog(Context context, int type) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        if (type == 1) {
            this.url = AppConfig.privacyUrl;
        } else if (type == 2) {
            this.url = AppConfig.agreementUrl;
        }
    }

    public void initWebView() {
        Button button = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_back"));
        button.getPaint().setFakeBoldText(true);
        button.setOnClickListener(this);

        WebView wv = (WebView) findViewById(ResourceUtils.getId(getContext(), "wv_privacy_and_pgreement"));
        // A wide viewport with overview mode lets the page lay out at its own viewport width and
        // then zooms it out to fit the screen.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(getContext(), "sjdialog_web2"));
        initWebView();
    }
}
