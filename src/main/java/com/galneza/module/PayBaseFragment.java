/*
 * Base for payment pages. It inflates a shared frame with back, title, close and record controls
 * and places the subclass's content view inside it. Subclasses supply the content and title. They
 * can gate an action behind an identify dialog with checkAndRun and can show a record button that
 * opens a dialog. The close control asks for confirmation, and confirming closes the page through
 * PayDialogListener.
 */
package com.galneza.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.charge.listener.DialogShower;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.IdentifyDialog;

public abstract class PayBaseFragment extends PaymentInfoFragment implements
		OnClickListener {
	private ImageView backButton;
	private ImageView closeButton;
	private TextView titleView;
	private Button recordButton;
	private ConfirmDialog loadingDialog;

	protected BaseFragmentActivity hostActivity;
	private boolean checkPending = false;
	
	/**
	 * Call this only after onCreateView, which creates the button and then hides it. The record
	 * click is wired only here, so dialogShower is always set before a click can use it.
	 */
	public void showRecordButton(DialogShower dialogShower,String title){
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setText(title);
		recordButton.setOnClickListener(this);
		this.dialogShower = dialogShower;
	}

	private DialogShower dialogShower;

	protected void checkAndRun(final Runnable runner) {
		if (runner == null) {
			return;
		}
		// With payment validation off, the action runs at once. Otherwise it runs only if the user
		// confirms the identify dialog, and not at all when the fragment has no activity.
		if (!AppConfig.validateConfig.pay.isOpen) {
			runner.run();
		} else {
			checkPending = true;
			if (getActivity() == null) {
				return;
			}
			IdentifyDialog dialog = new IdentifyDialog(getActivity(), 2);
			dialog.setListener(new PayConfirmListener(this, runner));
			dialog.show();
		}
	}

	public abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public abstract String getTitle();

	public void showEmpty(String title) {
		titleView.setText(title);
	}

	/**
	 * A new dialog is made only when none is showing, so repeated calls while it is up keep the
	 * first text. Confirming it closes the page.
	 */
	protected final void showLoading(String info) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new ConfirmDialog(getActivity(),
					new PayDialogListener(this), info);
			loadingDialog.show();
		}
	}

	protected boolean isBackEnabled() {
		return true;
	}

	protected final void showDefaultLoading() {
		showLoading("");
	}

	protected final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void onBack() {
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Ids are resolved by resource name on every click, so the layout must use these exact
		// names.
		if (viewId == ResourceUtils.getIdentifier(getActivity(), "paybase_goback", "id")) {
			// 处理后退按钮
			onBack();
		} else if (viewId == ResourceUtils.getIdentifier(getActivity(), "paybase_close", "id")) {
			showLoading("确认充值完成了？");
		}else if (viewId==ResourceUtils.getIdentifier(getActivity(), "paybase_record", "id")) {
			dialogShower.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The frame is not attached to the container here; the fragment machinery adds the
		// returned view.
		View baseView = inflater.inflate(
				ResourceUtils.getIdentifier(getActivity(), "sjfrg_pay_base", "layout"),
				container, false);
		backButton = (ImageView) baseView.findViewById(ResourceUtils.getIdentifier(
				getActivity(), "paybase_goback", "id"));
		titleView = (TextView) baseView.findViewById(ResourceUtils.getIdentifier(
				getActivity(), "paybase_title", "id"));
		closeButton = (ImageView) baseView.findViewById(ResourceUtils.getIdentifier(
				getActivity(), "paybase_close", "id"));
		recordButton = (Button) baseView.findViewById(ResourceUtils.getIdentifier(
				getActivity(), "paybase_record", "id"));
		FrameLayout content = (FrameLayout) baseView
				.findViewById(ResourceUtils.getIdentifier(getActivity(),
						"contentLinearLayout", "id"));

		content.addView(createContentView(inflater, container,
				savedInstanceState));

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		titleView.setText(getTitle());
		// hostActivity stays null when the host is not a BaseFragmentActivity.
		if (getActivity() instanceof BaseFragmentActivity) {
			hostActivity = (BaseFragmentActivity) getActivity();
		}
		
		recordButton.setVisibility(View.GONE);
		return baseView;
	}

	@Override
	public void onPause() {
		// A dialog still showing is dismissed on pause so it does not outlive the page's window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}
}
