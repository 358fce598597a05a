package com.h5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.game.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Launcher of the H5 shell: holds the game's WebView and a status TextView that covers it until
 * the game page is opened.
 */
public class MainActivity extends Activity {

    private WebView webView;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (WebView) findViewById(R.id.web_view);
        textView = (TextView) findViewById(R.id.tv_text);
    }

    /** Shows the status view again over the game, as before a login. */
    public void showView() {
        textView.setVisibility(View.VISIBLE);
    }
}
