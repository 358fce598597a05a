package com.galneza.module.user.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.galneza.controller.SjyxSDK;
import com.galneza.utils.Encoder;
import com.galneza.utils.PrefsHelper;
import com.galneza.utils.ResourceUtils;

import java.io.File;

/**
 * The user centre: the H5 pages unzipped by FloatViewManager to <files>/49app/<encoded package>/,
 * shown in a WebView whose JavaScript bridge is SjJavaScriptInterface.
 */
public class UserWebfragmentV2 extends Fragment {

    /** Name under which the pages reach the bridge, e.g. sjsdk.getAccountParam(). */
    public static final String JS_NAME = "sjsdk";

    PrefsHelper storage;
    WebView webView;
    boolean pageLoaded;
    /**
     * True from switchLogin until the message is handled; openAppUrl checks it to cancel the
     * pending switch.
     */
    boolean switchingLogin;
    String currentTab = "account";

    // what 1 = switch account (posted by the page's switchLogin, cancelled by openAppUrl)
    final Handler loginHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Logs out, then finishes the hosting activity only if the fragment is still attached.
            if (msg.what == 1) {
                switchingLogin = false;
                SjyxSDK.getInstance().send(SjyxSDK.MSG_LOGOUT, "switchLogin");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            // Every message counts as handled, including unknown what values.
            return true;
        }
    });

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "sjfrg_user_v2"), container, false);
        storage = new PrefsHelper(getActivity());
        webView = (WebView) view.findViewById(ResourceUtils.getId(getActivity(), "webview"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new SjJavaScriptInterface(this), JS_NAME);
        webView.setWebViewClient(new WebFragmentClient(this));
        // Shown by WebFragmentClient once the first page has loaded.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl(Uri.fromFile(new File(pageDir(), "index.html")).toString());
        return view;
    }

    /**
     * When encoding the package name throws, the folder name falls back to "user", so a page path
     * is always built.
     */
    private File pageDir() {
        String name;
        try {
            name = Encoder.encode(getActivity().getPackageName());
        } catch (Exception e) {
            name = "user";
        }
        return new File(getActivity().getFilesDir(), "49app" + File.separator + name);
    }

    void showTab(String tab) {
        if (tab != null) {
            currentTab = tab;
            // Calls the page's showTab function. A null tab keeps the current tab and loads
            // nothing.
            webView.loadUrl("javascript:showTab('" + tab + "')");
        }
    }

    void showToast(final String text) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The pending switch is dropped before the WebView is destroyed, so no logout fires after
        // the view is gone.
        loginHandler.removeMessages(1);
        webView.destroy();
        super.onDestroyView();
    }
}
