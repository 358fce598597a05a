/*
 * Shows a modal, uncancellable dialog asking the user to grant phone and storage permissions, with
 * a settings path built from the app's name. onCreate builds the view tree in code through
 * createContentView and then fills in the message text. The two buttons carry Integer tags that
 * onClick uses to pick the action: setup reports to the ApiListenerInfo and exit ends the process.
 */
package com.dordavex.rh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.rh.utils.DeviceInfo;
import com.dordavex.rh.utils.RHUtils;
import com.galneza.common.ApiListenerInfo;

public class ExitConfirmDialog extends Dialog implements View.OnClickListener {
	/**
	 * Integer tags stored on the buttons so onClick can tell them apart; the values only need to
	 * differ.
	 */
	private static final int BTN_EXIT_TAG = 1000000003;
	private static final int BTN_SETUP_TAG = 1000000004;
	private ApiListenerInfo listener;
	private Button exitButton;
	private Button setupButton;
	private TextView messageView;

	public ExitConfirmDialog(Context context, ApiListenerInfo listener) {
		super(context, android.R.style.Theme_Holo_Light_Dialog);
		this.listener = listener;
	}

	private View createContentView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		// The message area is fixed at 320 by 170 dp; with the 0.5 dp divider and the 50 dp button
		// row that totals 220.5 dp, against the 220 dp window set in onCreate.
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				RHUtils.dip2px(getContext(), 320),
				RHUtils.dip2px(getContext(), 170));
		textParam.gravity = Gravity.CENTER_HORIZONTAL;
		textParam.setMargins(0, 0, 0, 0);
		messageView = new TextView(getContext());
		messageView.setLayoutParams(textParam);
		layout.addView(messageView);

		// 横线
		View line = new View(getContext());
		line.setBackgroundColor(Color.parseColor("#a6a6a6"));
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				RHUtils.dip2px(getContext(), 0.5f));
		layout.addView(line, lineParams);

		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				RHUtils.dip2px(getContext(), 50));
		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

		exitButton = new Button(getContext());
		exitButton.setText("退出游戏");
		exitButton.setTag(BTN_EXIT_TAG);
		exitButton.setOnClickListener(this);
		exitButton.setGravity(Gravity.CENTER);
		exitButton.setTextSize(18F);
		exitButton.setBackgroundDrawable(null);
		exitButton.setTextColor(Color.parseColor("#757575"));
		// Weight 1 on both buttons makes them share the row width equally on either side of the
		// 0.5 dp vertical divider.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT, 1);
		param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		buttonLayout.addView(exitButton, param);

		// 竖线
		View lineVertical = new View(getContext());
		lineVertical.setBackgroundColor(Color.parseColor("#a6a6a6"));
		LinearLayout.LayoutParams verticalLineParams = new LinearLayout.LayoutParams(
				RHUtils.dip2px(getContext(), 0.5f),
				ViewGroup.LayoutParams.FILL_PARENT);
		// Margins of 8 dp top and bottom shorten the divider to 34 dp inside the 50 dp row.
		verticalLineParams.setMargins(0, RHUtils.dip2px(getContext(), 8),
				0, RHUtils.dip2px(getContext(), 8));
		buttonLayout.addView(lineVertical, verticalLineParams);

		setupButton = new Button(getContext());
		setupButton.setText("立即设置");
		setupButton.setTag(BTN_SETUP_TAG);
		setupButton.setOnClickListener(this);
		setupButton.setGravity(Gravity.CENTER);
		setupButton.setTextSize(18F);
		setupButton.setBackgroundDrawable(null);
		setupButton.setTextColor(Color.parseColor("#efae0b"));
		param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT, 1);
		param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		buttonLayout.addView(setupButton, param);

		layout.addView(buttonLayout);
		return layout;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// With a null listener neither button does anything, including exit.
		if (listener != null && tag instanceof Integer) {
			int tagint = (Integer) tag;
            if (tagint == BTN_SETUP_TAG) {
				// The dialog is not dismissed here; what happens next is up to the listener.
				listener.onSuccess("");
			} else if (tagint == BTN_EXIT_TAG) {
				// Ends the whole process with status 0 without finishing activities.
				System.exit(0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				RHUtils.dip2px(getContext(), 320),
				RHUtils.dip2px(getContext(), 220));
		// createContentView must run before the lines below, since it creates messageView.
		setContentView(createContentView(), param);
		messageView.setBackgroundColor(Color.TRANSPARENT);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		SpannableString content = new SpannableString("否则将无法进入游戏。");
		// The span runs from index 0 to the string's length, so the whole second sentence is
		// colored.
		content.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageView.append("请开启电话、存储空间权限，");
		messageView.append(content);
		// The app name comes from DeviceInfo when the dialog is created, so the settings path
		// names the installed app.
		messageView.append("\n\n设置路径： 设置->应用->" + DeviceInfo.getInstance(getContext()).getAppName(getContext()) + "->权限->电话、存储空间。");
		messageView.setTextColor(Color.parseColor("#313030"));
		messageView.setTextSize(16F);
		messageView.setPadding(RHUtils.dip2px(getContext(), 15), RHUtils.dip2px(getContext(), 10), RHUtils.dip2px(getContext(), 15), RHUtils.dip2px(getContext(), 10));
		// Back presses and outside taps cannot close it, so the user must pick one of the two
		// buttons.
		setCancelable(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
