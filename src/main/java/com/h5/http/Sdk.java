package com.h5.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.tencent.smtt.sdk.WebView;

/**
 * Opens the H5 game for the logged-in player: the game URL from the init reply (h5_game_url) with
 * the player's token, uid, timestamp, the app id and the game version, loaded into the shell's
 * WebView. The TextView shows the progress and is hidden once the page has loaded.
 */
public class Sdk {

    private static Sdk instance;

    /**
     * Created once on first use; synchronized so two threads cannot each make an instance.
     */
    public static synchronized Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void login(Context context, WebView webView, final TextView textView, String token, String uid,
                      String timestamp, String appid, String gameVersion) {
        Object gameUrl = AppConfig.configMap.get("h5_game_url");
        // A missing or empty game URL leaves the status message showing and loads nothing.
        if (gameUrl == null || TextUtils.isEmpty(gameUrl.toString())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("未获取到游戏地址");
            return;
        }
        // Each value is percent-encoded and appended after any query the game URL already has: a
        // URL ending in ?s=1 becomes ?s=1&token=…&uid=… and so on.
        String url = Uri.parse(gameUrl.toString()).buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("timestamp", timestamp)
                .appendQueryParameter("appid", appid)
                .appendQueryParameter("gameVersion", gameVersion)
                .build().toString();
        // Settings and clients go in before loadUrl so the first page's progress and finish are
        // seen; each call replaces the previous clients.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                textView.setText("正在进入游戏 " + newProgress + "%");
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                textView.setVisibility(View.GONE);
            }
        });
        textView.setVisibility(View.VISIBLE);
        textView.setText("正在进入游戏...");
        webView.loadUrl(url);
    }
}
