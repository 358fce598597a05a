/*
 * Builds in code a non-cancelable dialog that asks for phone and storage permissions and shows a
 * settings path containing the app's name. getContent lays out a message area, a thin divider and
 * a row of two equal-width buttons split by a vertical divider, and onCreate fills the message and
 * sizes the window. Each button carries an Integer tag that onClick reads: the settings button
 * reports through the ApiListenerInfo's onSuccess with an empty string, and the exit button ends
 * the process with System.exit. Neither button dismisses the dialog.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.common.ApiListenerInfo;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.DeviceInfo;

public class PermissionDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Button tags read back in onClick; the code only relies on their being Integers that differ
     * from each other.
     */
    private static final int EXIT_TAG = 1000000003;
    private static final int SETTINGS_TAG = 1000000004;

    private TextView messageTextView;
    private Button exitButton;
    private Button settingsButton;
    private ApiListenerInfo clickListener;

    /**
     * The listener may be null, and then onClick ignores both buttons.
     */
    public PermissionDialog(Context context, ApiListenerInfo clickListener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.clickListener = clickListener;
    }

    private View getContent() {

        // Root column holding the message, the horizontal rule and the button row, in that order.
        LinearLayout basell = new LinearLayout(this.getContext());
        basell.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        basell.setOrientation(LinearLayout.VERTICAL);

        // Fixed 320 by 170 dp message area, centred, the same width that onCreate gives the window
        // content.
        LinearLayout.LayoutParams tL = new LinearLayout.LayoutParams(
                CommonUtils.dip2px(this.getContext(), 320),
                CommonUtils.dip2px(this.getContext(), 170));
        tL.gravity = Gravity.CENTER_HORIZONTAL;
        tL.setMargins(0, 0, 0, 0);

        messageTextView = new TextView(this.getContext());
        messageTextView.setLayoutParams(tL);
        basell.addView(messageTextView);

        View line = new View(this.getContext());
        line.setBackgroundColor(Color.parseColor("#a6a6a6"));
        // Half-dp rule stretched across the full width, between the message and the buttons.
        basell.addView(line, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this
                .getContext(), 0.5f)));

        LinearLayout.LayoutParams bL = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this.getContext(), 50));
        LinearLayout btnll = new LinearLayout(this.getContext());
        btnll.setLayoutParams(bL);
        btnll.setOrientation(LinearLayout.HORIZONTAL);

        exitButton = new Button(this.getContext());
        exitButton.setText("退出游戏");
        exitButton.setTag(EXIT_TAG);
        exitButton.setOnClickListener(this);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setTextSize(18);
        // A null background removes the default button frame, so only the coloured text shows.
        exitButton.setBackgroundDrawable(null);
        exitButton.setTextColor(Color.parseColor("#757575"));
        // WRAP_CONTENT width with weight 1 on both buttons shares the row's spare width equally
        // between them.
        LinearLayout.LayoutParams LB1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LB1.gravity = Gravity.CENTER;

        btnll.addView(exitButton, LB1);

        View line2 = new View(this.getContext());
        line2.setBackgroundColor(Color.parseColor("#a6a6a6"));
        LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(
                CommonUtils.dip2px(this.getContext(), 0.5f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The vertical divider is inset 8 dp top and bottom so it stops short of the row edges.
        lineParams2.setMargins(0, CommonUtils.dip2px(this.getContext(), 8), 0,
                CommonUtils.dip2px(this.getContext(), 8));
        btnll.addView(line2, lineParams2);

        settingsButton = new Button(this.getContext());
        settingsButton.setText("立即设置");
        settingsButton.setTag(SETTINGS_TAG);
        settingsButton.setOnClickListener(this);
        settingsButton.setGravity(Gravity.CENTER);
        settingsButton.setTextSize(18);
        settingsButton.setBackgroundDrawable(null);
        settingsButton.setTextColor(Color.parseColor("#efae0b"));
        LinearLayout.LayoutParams LB2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LB2.gravity = Gravity.CENTER;

        btnll.addView(settingsButton, LB2);

        basell.addView(btnll);
        return basell;
    }

    @Override
    public void onClick(View v) {
        Object tagObject = v.getTag();
        // Needs both a listener and an Integer tag; taps without a listener do nothing.
        if (null != clickListener && tagObject instanceof Integer) {
            int tag = (Integer) tagObject;
            if (tag == SETTINGS_TAG) {
                clickListener.onSuccess("");
            } else if (tag == EXIT_TAG) {
                // Ends the whole process rather than closing the dialog.
                System.exit(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The 320 by 220 dp size holds the 170 dp message area, the half-dp rule and the 50 dp
        // button row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dip2px(
                getContext(), 320), CommonUtils.dip2px(getContext(), 220));
        View view = getContent();
        setContentView(view, layoutParams);

        messageTextView
                .setBackgroundColor(android.graphics.Color.TRANSPARENT);
        messageTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The span runs from 0 to the sentence's own length, so only this appended sentence is
        // red.
        SpannableString s1 = new SpannableString("否则将无法进入游戏。");
        s1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, s1
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTextView.append("请开启电话、存储空间权限，");

        messageTextView.append(s1);
        DeviceInfo info = new DeviceInfo(getContext());
        // DeviceInfo supplies the app name used as the app's entry in the settings path.
        messageTextView.append("\n\n设置路径： 设置->应用->" + info.getAppName(getContext()) + "->权限->电话、存储空间。");

        messageTextView.setTextColor(Color.parseColor("#313030"));
        messageTextView.setTextSize(16f);
        messageTextView.setPadding(CommonUtils.dip2px(getContext(), 15), CommonUtils
                        .dip2px(getContext(), 10), CommonUtils.dip2px(getContext(), 15),
                CommonUtils.dip2px(getContext(), 10));
        // The user can leave only through one of the two buttons.
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
