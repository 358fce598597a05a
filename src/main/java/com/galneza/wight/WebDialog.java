/*
 * Shows a web page or inline HTML in a dialog with an optional title and a close icon; the two
 * shorter constructors use the Sj_MyDialog style, one of them with no title. onCreate configures
 * the WebView, routes link clicks through WebDialogClient and loads the string as a URL or as HTML
 * depending on CommonUtils.isUrl. The close icon only reports to the WebDialogListener, which
 * decides whether to dismiss.
 */
package com.galneza.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class WebDialog extends BaseDialog implements View.OnClickListener {
	WebView webView;
	ImageView closeView;
	TextView titleView;
	/**
	 * Used for resource lookups here and read by WebDialogClient for its statistics call.
	 */
	Context context;
	WebDialogListener listener;

	String url;
	String title;

	public WebDialog(Context context, int themeResId, String url, String title,
			WebDialogListener listener) {
		super(context, themeResId);
		this.context = context;
		this.url = url;
		this.title = title;
		this.listener = listener;
	}

	public WebDialog(Context context, String url, WebDialogListener listener) {
		this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url,
				null, listener);
	}

	public WebDialog(Context context, String url, String title,
			WebDialogListener listener) {
		this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url,
				title, listener);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onDialogClick(this, v);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_web"));

		closeView = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "close",
				"id"));
		webView = (WebView) findViewById(ResourceUtils.getIdentifier(context,
				"result_url", "id"));
		titleView=(TextView)findViewById(ResourceUtils.getIdentifier(context,
				"tv_Title", "id"));
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Transparent so the dialog's own background shows behind the page.
		webView.setBackgroundColor(Color.TRANSPARENT);

		closeView.setOnClickListener(this);
		webView.setWebViewClient(new WebDialogClient(this));
		// An empty url leaves the WebView blank and also skips the title, even when one was given.
		if (!TextUtils.isEmpty(url)) {
			if(!TextUtils.isEmpty(title)){
				titleView.setText(title);
			}
			if (CommonUtils.isUrl(url)) {
				webView.loadUrl(url);
			} else {
				webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8",
						null);
			}
		}
	}
}
