package com.h5.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.h5.game.R;
import com.h5.normal.H5Game;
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
        webView = findViewById(R.id.web_view);
        textView = findViewById(R.id.tv_text);
        H5Game.getInstance().startWelcome(this);
        Sjyx.onCreate(this);
        // init gets the same TextView that showView later makes visible again.
        H5Game.getInstance().init(this, webView, textView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sjyx.onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK pauses before the activity and resumes after it, mirroring onResume.
        Sjyx.onPause(this);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        H5Game.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of onCreate: game, then SDK, then the activity.
        H5Game.getInstance().onDestroy();
        Sjyx.onDestroy(this);
        super.onDestroy();
    }

    /** Back asks the SDK's exit dialog instead of closing the game. */
    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself.
        H5Game.getInstance().exit();
    }

    /** Shows the status view again over the game, as before a login. */
    public void showView() {
        textView.setVisibility(View.VISIBLE);
    }
}
