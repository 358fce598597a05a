/*
 * Shows an update prompt built in code: a WebView with the notice above a row of later and update
 * buttons. The notice may be a URL, which is loaded, or markup, which is rendered directly. Button
 * clicks go to the UpdateDialogListener with this dialog and, for update, the download URL. A
 * forced update hides the later button and makes the dialog uncancellable.
 */
package com.dordavex.rh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordavex.rh.utils.ExceptionReporter;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex.rh.utils.ResourceUtil;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private static final int BTN_LATER_TAG = 1000000001;
    private static final int BTN_UPDATE_TAG = 1000000002;
    /**
     * Holds notifyMessage; onCreate checks it with RHUtils.checkURL to choose between loading it
     * as a page and rendering it as HTML.
     */
    private String url;
    private String downloadUrl;
    private WebView webView;
    private UpdateDialogListener listener;
    private Button laterButton;
    private Button updateButton;
    private boolean forceUpdate;

    public UpdateDialog(Context context, String downloadUrl, String notifyMessage, boolean forceUpdate, UpdateDialogListener listener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        url = notifyMessage;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        this.forceUpdate = forceUpdate;
    }

    private View createContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // The WebView is fixed at 350 by 200 dp; with the 40 dp button row that uses 240 of the
        // 250 dp window set in onCreate.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                RHUtils.dip2px(getContext(), 350),
                RHUtils.dip2px(getContext(), 200));
        param.gravity = Gravity.CENTER_HORIZONTAL;
        param.setMargins(0,0, 0, 0);
        webView = new WebView(getContext());
        webView.setLayoutParams(param);
        layout.addView(webView);

        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, RHUtils.dip2px(getContext(), 40));
        LinearLayout buttonLayout = new LinearLayout(getContext());
        // Margins of 50 dp on each side leave the button row 250 dp of the 350 dp width.
        buttonParam.setMargins(RHUtils.dip2px(getContext(), 50), 0, RHUtils.dip2px(getContext(), 50), 0);
        buttonLayout.setLayoutParams(buttonParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        laterButton = new Button(getContext());
        laterButton.setText("下次更新");
        laterButton.setTag(BTN_LATER_TAG);
        laterButton.setOnClickListener(this);
        laterButton.setGravity(Gravity.CENTER);
        laterButton.setTextSize(14F);
        param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // This margin is 10 raw pixels, not passed through dip2px like the other sizes.
        param.rightMargin = 10;
        buttonLayout.addView(laterButton, param);

        updateButton = new Button(getContext());
        updateButton.setText("立即更新");
        updateButton.setTag(BTN_UPDATE_TAG);
        updateButton.setOnClickListener(this);
        updateButton.setGravity(Gravity.CENTER);
        updateButton.setTextSize(14F);
        param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        buttonLayout.addView(updateButton, param);
        layout.addView(buttonLayout);

        // The styled backgrounds are optional: getResourceId returning 0 means the drawable is
        // absent and the default button look stays, and any lookup error is reported, not thrown.
        try {
            if (ResourceUtil.getResourceId(getContext(), "sj_gray_btn_style", "drawable") != 0) {
                laterButton.setBackgroundResource(ResourceUtil.getResourceId(
                        getContext(),
                        "sj_gray_btn_style", "drawable"));
                // Text turns white only together with the custom background.
                laterButton.setTextColor(0xffffffff);
            }

            if (ResourceUtil.getResourceId(getContext(), "sj_orange_btn_style", "drawable") != 0) {
                updateButton.setBackgroundResource(ResourceUtil.getResourceId(
                        getContext(),
                        "sj_orange_btn_style", "drawable"));
                updateButton.setTextColor(0xffffffff);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return layout;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Clicks with a null listener are ignored; the dialog does not dismiss itself here, so the
        // listener decides.
        if (listener != null && tag instanceof Integer) {
            int tagInt = (Integer) tag;
            if (tagInt == BTN_LATER_TAG) {
                listener.onLater(this);
            } else if (tagInt == BTN_UPDATE_TAG) {
                // Passes the download URL given to the constructor, not the notice.
                listener.onUpdate(this, downloadUrl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(RHUtils.dip2px(getContext(), 350), RHUtils.dip2px(getContext(), 250));
        setContentView(createContentView(), param);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setTextSize(WebSettings.TextSize.LARGER);

        // This second layout algorithm setting replaces the NARROW_COLUMNS set above, so
        // SINGLE_COLUMN is in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // If checkURL accepts the string it is fetched as a page; otherwise the string itself is
        // rendered as UTF-8 HTML.
        if (RHUtils.checkURL(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }

        // With forceUpdate the later button is GONE, so the update button's weight fills the whole
        // row, and back cannot close the dialog.
        if (forceUpdate) {
            laterButton.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
