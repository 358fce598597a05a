/*
 * Opens a payment screen for the PaymentInfo in the "sj_pay_info" extra. onCreate fills in missing
 * fields of that info from the current user and the app agent, writes it back into the intent and
 * sets result code 49001. It then shows a pay notice dialog or goes straight to a fragment:
 * RechargeFragment for type 1, DefaultPaymentFragment otherwise. Activity results are forwarded
 * only to the recharge fragment, and onDestroy always tells the SDK that payment closed.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.BaseFragmentActivity;
import com.galneza.module.charge.ui.DefaultPaymentFragment;
import com.galneza.module.charge.ui.RechargeFragment;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.PayNoticeDialog;

public class PaymentActivity extends BaseFragmentActivity {

	PaymentInfo info;
	RechargeFragment fragment;
	final void gotoFragment(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			if (this.info.getType() == 1) {
				fragment = new RechargeFragment();
				addFragmentToActivity(getFragmentManager(), fragment, ResourceUtils.getResId(this, "contentFrame", "id"));
			} else {
				addFragmentToActivity(getFragmentManager(), new DefaultPaymentFragment(),
						ResourceUtils.getResId(this, "contentFrame", "id"));
			}
		}
	}

	private boolean hasPayNotice() {
		// Both title and content must be non-empty.
		return AppConfig.payNotice != null && !TextUtils.isEmpty(AppConfig.payNotice.title)
				&& !TextUtils.isEmpty(AppConfig.payNotice.content);
	}

	private void onNextPage(Bundle savedInstanceState) {
		if (this.hasPayNotice()) {
			this.onPayNotice(savedInstanceState);
		} else {
			this.gotoFragment(savedInstanceState);
		}
	}

	private void onPayNotice(Bundle savedInstanceState) {
		PayNoticeDialog dialog = new PayNoticeDialog(this);
		PayNoticeDismissListener callback = new PayNoticeDismissListener(this, savedInstanceState);
		dialog.setOnDismissListener(callback);
		// The fragment opens at once instead when the activity is finishing, the dialog should not
		// show, or it is already showing.
		if (!this.isFinishing() && dialog.shouldShowNotice() && !dialog.isShowing()) {
			dialog.show();
		} else {
			this.gotoFragment(savedInstanceState);
		}

	}

	private void setPayInfo() {
		Intent intent = getIntent();
		PaymentInfo info = intent.getParcelableExtra("sj_pay_info");
		if (info == null) {
			Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
			this.finish();
		} else {
			this.info = info;
			UserInfo userInfo = UserManager.getInstance().getCurrentUser();
			// Only an empty-string uid is filled, and only for a logged-in user; a null uid stays,
			// since "".equals(null) is false. gameuid follows the same rule.
			if ("".equals(info.getUid()) && userInfo.loggedIn) {
				this.info.setUid(userInfo.uid);
			}

			if ("".equals(info.getGameuid()) && userInfo.loggedIn) {
				this.info.setGameuid(userInfo.uid);
			}

			String agent = CommonUtils.getAgent(this);
			if (agent.startsWith("appbox") || agent.startsWith("yxhz")) {
				agent = CommonUtils.parseAgent(this, agent);
			}

			this.info.setAgent(agent);
			// Extras exist because the info was just read from them; putting the completed info
			// back lets later getIntent readers see it.
			Bundle extras = intent.getExtras();
			extras.putParcelable("sj_pay_info", this.info);
			intent.putExtras(extras);
			this.setIntent(intent);
		}
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResId(this, "sjactivity_base", "layout");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (this.fragment != null) {
			this.fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPayInfo();
		// Set before onNextPage, so the caller gets 49001 even when the activity finishes at once.
		setResult(49001);
		// without payment info the activity is already finishing
		if (this.info != null) {
			onNextPage(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SjyxSDK.getInstance().send(SjyxSDK.MSG_PAYMENT_CLOSED,"close");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
