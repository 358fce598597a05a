/*
 * Shows update notes in a WebView with an update button and an optional later button, and passes
 * their clicks to an UpdateDialogListener. The content string is loaded as a URL when
 * CommonUtils.isUrl accepts it and as inline HTML otherwise. The layout is inflated in the
 * constructor and attached in onCreate, which then wires both buttons; neither button closes the
 * dialog itself.
 */
package com.galneza.wight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private WebView webView;
	private Button nextButton;
	private Button updateButton;
	private String content;
	/**
	 * When true, the later button is set to GONE so only updating is offered.
	 */
	private boolean hideNextButton;
	private UpdateDialogListener listener;
	private View contentView;

	public UpdateDialog(Context context, int themeResId, String content,
			boolean hideNextButton, UpdateDialogListener listener) {
		super(context, themeResId);
		this.context = context;
		this.content = content;
		this.listener = listener;
		this.hideNextButton = hideNextButton;
		contentView = LayoutInflater.from(context).inflate(
				ResourceUtils.getIdentifier(context, "sjdialog_update", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click, and a null listener leaves both buttons without
		// effect.
		if (v.getId() == ResourceUtils.getIdentifier(context, "button_updata", "id")) {
			if (listener != null) {
				listener.onUpdateClick(v);
			}
		} else if (v.getId() == ResourceUtils.getIdentifier(context, "next_button_updata",
				"id")) {
			if (listener != null) {
				listener.onNextClick(v);
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);

		nextButton = (Button) this.findViewById(ResourceUtils.getIdentifier(context,
				"next_button_updata", "id"));
		updateButton = (Button) this.findViewById(ResourceUtils.getIdentifier(context,
				"button_updata", "id"));
		webView = (WebView) this.findViewById(ResourceUtils.getIdentifier(context,
				"result_updata", "id"));

		webView.getSettings()
				.setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setJavaScriptEnabled(true);
		if (CommonUtils.isUrl(content)) {
			webView.loadUrl(content);
		} else {
			// With a null base URL the HTML loads as about:blank, so relative links inside it have
			// no base to resolve against.
			webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8",
					null);
		}

		nextButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		if (hideNextButton) {
			nextButton.setVisibility(View.GONE);
		}
	}
}
