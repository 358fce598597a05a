/*
 * Shows the recharge notice held in AppConfig.payNotice and keeps, in one PrefsHelper section, the
 * title and content last shown plus a count of showings. shouldShowNotice compares the stored
 * title and content with the current ones: a changed notice resets the count to zero and is shown,
 * and an unchanged one is shown only while the count is below MAX_SHOW_COUNT. Closing or
 * confirming adds one to the count, while confirming with the box ticked sets the count straight
 * to the cap. The text views are filled in show, after onCreate has inflated the layout.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.utils.Logger;
import com.galneza.utils.PrefsHelper;
import com.galneza.utils.ResourceUtils;

/**
 * 充值公告dialog
 */
public class PayNoticeDialog extends Dialog implements View.OnClickListener {
	/** 存储标签 */
	private static final String NOTICE_SECTION = "paynotice";
	private static final String NOTICE_TITLE_KEY = "paynotice_title";
	private static final String NOTICE_CONTENT_KEY = "paynotice_content";
	private static final String SHOW_COUNT_KEY = "shownum";

	/**
	 * Showings allowed per notice: counts 0 to 4 give true in shouldShowNotice, so after five
	 * dismissals the stored 5 stops the notice.
	 */
	private static final int MAX_SHOW_COUNT = 5;

	private PrefsHelper prefs;

	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;
	private CheckBox checkBox;
	private ImageView closeButton;

	public PayNoticeDialog(Context context) {
		super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
		prefs = new PrefsHelper(context);
	}

	/**
	 * 不再显示公告
	 */
	private void suppressNotice() {
		if (prefs != null) {
			prefs.putString(NOTICE_SECTION, NOTICE_TITLE_KEY, AppConfig.payNotice.title);
			prefs.putString(NOTICE_SECTION, NOTICE_CONTENT_KEY, AppConfig.payNotice.content);
			// Writing the cap instead of a separate flag reuses the count check, because
			// shouldShowNotice then tests 5 > 5, which is false for this same title and content.
			prefs.putInt(NOTICE_SECTION, SHOW_COUNT_KEY, MAX_SHOW_COUNT);
		}
	}

	/**
	 * 增加显示次数
	 */
	private void incrementShowCount() {
		if (prefs != null) {
			prefs.putString(NOTICE_SECTION, NOTICE_TITLE_KEY, AppConfig.payNotice.title);
			prefs.putString(NOTICE_SECTION, NOTICE_CONTENT_KEY, AppConfig.payNotice.content);
			// Reads 0 when nothing is stored, so the first dismissal stores 1.
			int showCount = prefs.getInt(NOTICE_SECTION, SHOW_COUNT_KEY, 0);
			prefs.putInt(NOTICE_SECTION, SHOW_COUNT_KEY, showCount + 1);
		}
	}

	/**
	 * 是否应该显示充值公告
	 */
	public boolean shouldShowNotice() {
		if (prefs != null) {
			String lastTitle = prefs.getString(NOTICE_SECTION, NOTICE_TITLE_KEY);
			String lastContent = prefs.getString(NOTICE_SECTION, NOTICE_CONTENT_KEY);
			// The count only belongs to the notice it was stored with, so any change to the title
			// or the content starts it over.
			if (lastTitle.equals(AppConfig.payNotice.title)
					&& lastContent.equals(AppConfig.payNotice.content)) {
				int lastShow = prefs.getInt(NOTICE_SECTION, SHOW_COUNT_KEY, 0);
				return MAX_SHOW_COUNT > lastShow ? true : false;
			} else {
				Logger.debug("shownum 0");
				prefs.putInt(NOTICE_SECTION, SHOW_COUNT_KEY, 0);
				return true;
			}
		}
		// Without prefs no history can be read, so the method returns true.
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtils.getViewId(getContext(), "paybase_close")) {
			incrementShowCount();
			dismiss();

		} else if (id == ResourceUtils.getViewId(getContext(), "btn_check")) {
			// A ticked box ends this notice outright instead of adding one showing.
			if (checkBox.isChecked()) {
				suppressNotice();
			} else {
				incrementShowCount();
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View contentView = View.inflate(getContext(),
				ResourceUtils.getLayoutId(getContext(), "sjdialog_pay_notice"), null);
		setContentView(contentView);

		titleView = (TextView) contentView.findViewById(ResourceUtils.getViewId(
				getContext(), "paybase_title"));
		this.contentView = (TextView) contentView.findViewById(ResourceUtils
				.getViewId(getContext(), "tv_content"));

		confirmButton = (Button) contentView.findViewById(ResourceUtils.getViewId(
				getContext(), "btn_check"));
		checkBox = (CheckBox) contentView.findViewById(ResourceUtils.getViewId(
				getContext(), "cbx_check"));
		closeButton = (ImageView) contentView.findViewById(ResourceUtils.getViewId(
				getContext(), "paybase_close"));

		if (confirmButton != null) {
			confirmButton.setOnClickListener(this);
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}

		// Back key and outside touches cannot close it, so closing goes through the two buttons,
		// and both of them update the count.
		setCancelable(false);

	}

	@Override
	public void show() {
		// super.show runs onCreate on the first showing, so the views exist before their text is
		// set here.
		super.show();
		if (AppConfig.payNotice != null) {
			if (titleView != null) {
				titleView.setText(AppConfig.payNotice.title);
			}
			if (contentView != null) {
				contentView.setText(AppConfig.payNotice.content);
			}
		}
	}

}
