/*
 * Asks a guest account user to bind the account, sending taps on both the accept and the cancel
 * button to one VisitorDialogListener together with the dialog. The tip shows the given text, or,
 * when that is empty, a greeting with the current user's name, and keeps its layout text if there
 * is no user.
 */
package com.galneza.wight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;

public class VisitorDialog extends BaseDialog implements View.OnClickListener {
	private VisitorDialogListener listener;
	private String text;
	private Button cancelButton;
	private Button acceptButton;
	private TextView tipView;
	private View contentView;

	public VisitorDialog(Context context, String text,
			VisitorDialogListener listener) {
		super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
		this.listener = listener;
		this.text = text;
		contentView = LayoutInflater.from(context).inflate(
				ResourceUtils.getIdentifier(context, "sjdialog_visitor", "layout"), null);
    }

	@Override
	public void onClick(View v) {
		// The listener tells the buttons apart by the view and decides whether to dismiss; it is
		// called without a null check, so it has to be set.
		listener.onButtonClick(this, v);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		cancelButton = (Button) contentView.findViewById(ResourceUtils
				.getIdentifier(getContext(), "btn_cancel", "id"));
		acceptButton = (Button) contentView.findViewById(ResourceUtils
				.getIdentifier(getContext(), "btn_accept", "id"));
		acceptButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		tipView = (TextView) contentView.findViewById(ResourceUtils.getIdentifier(
				getContext(), "usertip", "id"));
		if (!TextUtils.isEmpty(text)) {
			tipView.setText(text);
		} else {
			if (UserManager.getInstance().getCurrentUser() != null) {
				tipView.setText("亲爱的"
						+ UserManager.getInstance().getCurrentUser().getUserName()
						+ ", 您的账号是游客账号，请进行绑定操作！");
            }
		}
    }
}
