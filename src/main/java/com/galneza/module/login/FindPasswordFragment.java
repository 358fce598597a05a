/*
 * Password-recovery screen with three tabs: phone-code reset, security-question reset and online
 * service. All three tab views are stacked in one container, and showTab tells every tab which
 * mode is selected. Tab callbacks forward input to the presenter, and results come back through
 * showSuccess, showError, showTextSuccess and showQuestions. A lazily built loading dialog is
 * shown for phone resets, and its cancel listener cancels the presenter. Clicks from every tab
 * arrive at onClick, which offers the view id to each tab in turn until one handles it.
 */
package com.galneza.module.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.login.contract.FindPasswordContractView;
import com.galneza.module.login2.FindPasswordPresenter;
import com.galneza.module.login.tab.BaseTab;
import com.galneza.module.login.tab.PhoneTab;
import com.galneza.module.login.tab.PhoneTabCallback;
import com.galneza.module.login.tab.QuestionTab;
import com.galneza.module.login.tab.QuestionTabCallback;
import com.galneza.module.login.tab.ServiceTab;
import com.galneza.module.login.tab.ServiceTabCallback;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码的fragment
 * 
 * 
 */

public class FindPasswordFragment extends BaseFragment implements FindPasswordContractView,
		ServiceTabCallback, PhoneTabCallback, QuestionTabCallback, View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	/**
	 * Kept in fields because showError and showQuestions reach these tabs directly.
	 */
	PhoneTab phoneTab;
	QuestionTab questionTab;
	private RadioGroup tabGroup;
	private FrameLayout container;
	private LinearLayout.LayoutParams tabLayoutParams;
	/**
	 * Holds tabs in the order online, phone, question. onClick offers clicks in that order, and
	 * onDestroy tears them down.
	 */
	private List<BaseTab> tabs = new ArrayList<BaseTab>(3);
	/**
	 * These modes double as the tab ids passed to setTabId and onTabSelected, and showTab switches
	 * the title on them.
	 */
	static final int MODE_PHONE = 1;
	static final int MODE_PASSWORD = 2;
	static final int MODE_ONLINE_SERVICE = 3;
	/**
	 * Starts on the phone tab; onResume applies whatever value it holds through showTab.
	 */
	int currentTab = MODE_PHONE;
	/**
	 * Only assigned through setPresenter. Every submit and request method dereferences it.
	 */
	FindPasswordPresenter presenter;
	public String userAccount;
	public String newPassword;
	private LoadingDialog loadingDialog;
	String serviceUrl;

	public FindPasswordFragment() {
		// The new presenter is given this view and is not kept here; the field is filled only when
		// setPresenter is called.
		new FindPasswordPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(
				ResourceUtils.getId(getActivity(), "sjfrg_find_pwd", "layout"),
				container, false);
		this.container = (FrameLayout) root.findViewById(ResourceUtils.getId(
						getActivity(), "fly_container", "id"));
		tabGroup = (RadioGroup) root
				.findViewById(ResourceUtils.getId(getActivity(), "rbgp_reg", "id"));
		titleView = (TextView) root.findViewById(ResourceUtils.getId(
				getActivity(), "tv_Title", "id"));
		backButton = (ImageView) root.findViewById(ResourceUtils.getId(
						getActivity(), "back", "id"));
		tabGroup.setOnCheckedChangeListener(new FindPasswordTabListener(this));

		ServiceTab onlineTab = new ServiceTab(getActivity(),
				AppConfig.serviceQq, AppConfig.servicePhone);
		// Each tab inflates its own view, which is then added to the container below.
		onlineTab.inflate(inflater, container);
		onlineTab.setTabId(MODE_ONLINE_SERVICE);

		phoneTab = new PhoneTab(getActivity());
		phoneTab.inflate(inflater, container);
		phoneTab.setTabId(MODE_PHONE);

		questionTab = new QuestionTab(getActivity());
		questionTab.inflate(inflater, container);
		questionTab.setTabId(MODE_PASSWORD);

		tabLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// All three views share one FrameLayout with full-size params, so they overlap and the
		// selected tab decides what shows.
		this.container.addView(onlineTab.getView(), tabLayoutParams);
		this.container.addView(phoneTab.getView(), tabLayoutParams);
		this.container.addView(questionTab.getView(), tabLayoutParams);

		onlineTab.setOnClickListener(this);
		onlineTab.setCallback(this);

		phoneTab.setOnClickListener(this);
		phoneTab.setCallback(this);

		questionTab.setOnClickListener(this);
		questionTab.setCallback(this);
		
		backButton.setOnClickListener(this);
		tabs.add(onlineTab);
		tabs.add(phoneTab);
		tabs.add(questionTab);
		
		// The service URL is read from the shared config map; when the key is missing, it stays
		// null.
		if (AppConfig.configMap.containsKey("service_url"))
			serviceUrl = (String) AppConfig.configMap.get("service_url");
		
		// The third radio button is toggled only when the group has at least three children. It is
		// shown only when a service URL is present.
		if (tabGroup.getChildCount() > MODE_PASSWORD) {
			if (!TextUtils.isEmpty(serviceUrl))
			    tabGroup.getChildAt(2).setVisibility(View.VISIBLE);
			else
				tabGroup.getChildAt(2).setVisibility(View.GONE);
		}
		return root;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null entries are skipped, and the list is cleared so that destroyed tabs are not reused.
		for(int i=0; i<tabs.size(); i++) {
			if (tabs.get(i) != null)
				tabs.get(i).destroy();
		}
		tabs.clear();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// The back id is checked first; any other id goes to the tabs.
		if (id == ResourceUtils.getId(getActivity(), "back", "id")) {
			getActivity().onBackPressed();
		} else {
			for (int i = 0; i < tabs.size(); ++i) {
				// The first tab whose handleClick returns true stops the search.
				if (tabs.get(i).handleClick(id))
					break;
			}
		}
	}

	@Override
	public void onQuestionRequested(String userName) {
		presenter.requestSecurityQuestion(getActivity(), userName);
	}

	/**
	 * Failure only hides the dialog; it shows no message.
	 */
	public void onRequestFailed(int code) {
		hideLoading();
	}

	@Override
	public void showSuccess(String message) {
		showToast(message);
		hideLoading();
		// After a successful reset the screen leaves through the activity's back handling.
		getActivity().onBackPressed();
	}

	@Override
	public void showError(String message) {
		showToast(message);
		hideLoading();
		// The phone tab is reset after every error, whichever tab made the request.
		if (phoneTab != null) {
			phoneTab.reset();
		}
	}

	@Override
	public void showTextSuccess(String message) {
		showToast(message);
		hideLoading();
	}

	@Override
	public void submitPhoneReset(String account, String phone, String code, String newPassword) {
		// Phone reset shows the loading dialog before the request. Question reset below does not.
		showLoading();
		userAccount = account;
		this.newPassword = newPassword;
		presenter.requestPhoneReset(getActivity(), account, phone, code,
				newPassword);
	}

	@Override
	public void submitQuestionReset(String userName, String question, String answer, String newPassword) {
		userAccount = userName;
		this.newPassword = newPassword;
		presenter.requestAnswerChangePassword(getActivity(), userName, question, answer, newPassword);
	}

	public void onAccountSubmit(String cellphone, int appid, String username, String passwd) {

	}

	@Override
	public void setPresenter(FindPasswordPresenter presenter) {
		this.presenter = presenter;
	}

	public void showLoading() {
		// lazy load
		if (loadingDialog == null) {
			// Built once on first use; later calls only show it again if it is hidden.
			loadingDialog = new LoadingDialogBuilder(getActivity())
					.setCancelOnTouchOutside(true)
						.setMessage("加载中...")
						.setTheme(
								ResourceUtils.getId(getActivity(),
										"Sj_MyDialog", "style"))
								.setCancelListener(new DialogCancelListener(this)).build();
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} else {
			// 判断Dialog是否显示
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	public void hideLoading() {
		// Does nothing when the dialog was never built or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	@Override
	public void showQuestions(String userName, List<String> questions) {
		// Security questions for the user name are handed to the question tab for display.
		questionTab.setQuestions(userName, questions);
	}

	@Override
	public void onVerifyRequested(String account, String phone) {
		presenter.requestResetSms(getActivity(), account, phone);
	}

	@Override
	public void callService(String phone) {
		Intent i = new Intent(Intent.ACTION_DIAL);
		try {
			// An empty number starts no dialer.
			if (!TextUtils.isEmpty(phone)) {
				i.setData(Uri.parse("tel:" + phone));
				startActivity(i);
			}
		} catch (Exception e) {
			try {
				startActivity(i);
			} catch (Exception e1) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Broadcasts the selected mode to every tab, then sets the title. Unknown modes leave the
	 * title unchanged.
	 */
	void showTab(int currentTab) {
		for (int i = 0; i < tabs.size(); ++i) {
			tabs.get(i).onTabSelected(currentTab);
		}
		switch (currentTab) {
		case MODE_PHONE:
			titleView.setText("手机找回");
			break;
		case MODE_PASSWORD:
			titleView.setText("密保找回");
			break;
		case MODE_ONLINE_SERVICE:
			titleView.setText("在线客服");
			break;
		default:
			break;
		}
	}

	@Override
	public void openQq(String qq) {
		// validateQQ returns null for an invalid number, and that case only shows a format toast.
		final String uin = CommonUtils.validateQQ(qq);
		if (uin != null) {
			try {
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				// Starting the chat intent fails when no app handles the scheme, so the user is
				// asked to check the install.
				showToast("请检查手机是否安装QQ");
			}
		} else {
			showToast("QQ格式错误");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the current tab so the title and visible tab match after returning to this
		// screen.
		showTab(currentTab);
	}
}
