/*
 * One-key login screen that chooses a login route as soon as its view is created. The routes,
 * tried in order, are: an account handed over through AccountTransfer, accounts in the cid store,
 * the current saved user, ShanyanManager auth, and a random account from the presenter. Credential
 * routes post a DelayedLoginTask after 1.5 s. Results reach handleLoginResult, which saves the
 * user, fills the screen and AppConfig, and posts CHECK_MESSAGE_WHAT to LoginHandler after 2 s.
 * Fallbacks and failures open LoginFragment2. Auth states are queued in pendingStates and reported
 * on resume.
 */
package com.galneza.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.login.contract.LoginPresenter;
import com.galneza.module.logincontract.PhoneLoginView;
import com.galneza.module.login2.UserInfoPresenter;
import com.galneza.module.point.FloatViewV2;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.bean.StatusInfo;
import com.galneza.remote.bean.TokenLoginDao;
import com.galneza.user.CidUserStore;
import com.pelmetor.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.AccountTransfer;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;

import java.util.LinkedList;

/**
 * 
 * 
 * 一键登录界面
 * 
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener,
		PhoneLoginView {
	private LinearLayout rootLayout;
	private TextView nameText;
	private TextView tipText;
	private TextView messageText;
	private ImageView reloginButton;
	private CidUserStore accountStore;
	View rootView;
	/**
	 * Read from the activity intent; its appid selects the cid store.
	 */
	LoginInfo loginInfo;
	LoginPresenter presenter;
	/**
	 * Message code handled by LoginHandler, posted 2 s after every login result.
	 */
	static final int CHECK_MESSAGE_WHAT = 999;
	/**
	 * Name and password stay empty until a restore, a received account, a saved user or a token
	 * fills them.
	 */
	private String userName = "";
	private String password = "";
	private LoginFragment2 accountFragment;
	ApiResult<LoginDao> loginResult;
	private Runnable delayedLoginTask;
	/**
	 * Decides what a tap on the root layout does; only a result with data sets it.
	 */
	private boolean loggedIn;
	public LoginFragment() {
		// The presenter is not kept here; the field is filled only when setPresenter is called.
		new UserInfoPresenter(this);
	}

	/**
	 * Auth states waiting to be reported; ShanyanLoginCallback fills it and onResume drains it.
	 */
	LinkedList<StatusInfo> pendingStates = new LinkedList<StatusInfo>();

	private Handler handler = new LoginHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(
						ResourceUtils.getId(getActivity(),
								"sjdialog_login_sendload", "layout"),
						container, false);
		rootLayout = (LinearLayout) rootView.findViewById(ResourceUtils
				.getId(getActivity(), "llayout", "id"));
		nameText = (TextView) rootView
				.findViewById(ResourceUtils.getId(getActivity(), "tvUserName", "id"));
		tipText = (TextView) rootView
				.findViewById(ResourceUtils.getId(getActivity(), "tvLoading", "id"));
		messageText = (TextView) rootView.findViewById(ResourceUtils
				.getId(getActivity(), "tvMsg", "id"));
		reloginButton = (ImageView) rootView
				.findViewById(ResourceUtils.getId(getActivity(),
						"ivReChangeLogin", "id"));
		rootLayout.setOnClickListener(this);
		// getParcelableExtra returns null when the extra is missing, and the next line would then
		// throw.
		loginInfo = getActivity().getIntent().getParcelableExtra(
				"sj_login_info");
		accountStore = new CidUserStore(String.valueOf(loginInfo.getAppid()));
		// Login starts during view creation, so presenter callbacks can arrive before onResume.
		startLogin();
		return rootView;
	}

	/**
	 * Maps auth state codes 2 to 6 to statistics events, with code 5 carrying detail and message.
	 * Any other code is ignored.
	 */
	void reportShanyanState(StatusInfo state) {
		switch(state.code) {
		case 2:
			PVStatistics.getInstance(getActivity()).push(PVStatistics.CLICK_SHANYAN_OTHER);
			break;
     		case 3:
    			PVStatistics.getInstance(getActivity()).push(PVStatistics.CLICK_SHANYAN_ONEKEY);
    			break;
    		case 4:
    			PVStatistics.getInstance(getActivity()).push(PVStatistics.OPEN_SHANYAN_AUTHPAGE);
    			break;
    		case 5:
    			PVStatistics.getInstance(getActivity()).pushShanyanfail(state.detail, state.message);
    			break;
    		case 6:
    			PVStatistics.getInstance(getActivity()).push(PVStatistics.CLICK_SHANYAN_CLOSE);
    			break;
		}
	}

	private void delayedLogin(String name, String pwd) {
		// Cleared here so that a later startLogin skips the transfer restore and the push init.
		AppConfig.isFirstLaunch = false;
		delayedLoginTask = new DelayedLoginTask(this, name, pwd);
		handler.postDelayed(delayedLoginTask, 1500);
	}

	void handleLoginResult(ApiResult<LoginDao> result) {
		// Even without data, a check is still scheduled. Removing any earlier message first keeps
		// only one check pending.
		if (result.getData() == null) {
			handler.removeMessages(CHECK_MESSAGE_WHAT);
			handler.sendEmptyMessageDelayed(CHECK_MESSAGE_WHAT, 2000);
		} else {
			loginResult = result;
			loggedIn = true;
			UserManager.getInstance().saveUser(result.getData().getUserName(), result.getData().getPassword(), result.getData().getUid());
			tipText.setVisibility(View.GONE);
			reloginButton.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
			nameText.setText(result.getData().getUserName());
			// A low-safety flag overrides the server message shown to the user.
			if (!result.getData().accountSafe)
				messageText.setText("账户密码安全性低");
			else
				messageText.setText(result.getMessage());
			// Publishes the session fields into global AppConfig for other screens.
			AppConfig.uid = result.getData().getUid();
			AppConfig.EncryptToken = result.getData().getEncryptToken();
			AppConfig.token = result.getData().getToken();
			AppConfig.bundMobile = result.getData().hasBundMobile();
			AppConfig.validate = result.getData().isValidate();
			
		    handler.removeMessages(CHECK_MESSAGE_WHAT);
		    handler.sendEmptyMessageDelayed(CHECK_MESSAGE_WHAT, 2000);
		}
	}

    /**
     * Any stored name opens the account dialog, and returning true stops startLogin from trying
     * further routes.
     */
    private boolean tryCachedLogin() {
    	boolean result = false;
    	String[] nameList = accountStore.getUserNames();
		if (nameList != null && nameList.length > 0) {
			showLoginDialog();
			result = true;
		} 
		return result;
	}
    
    private void scheduleShanyanAuth() {
    	handler.postDelayed(new ShanyanAuthTask(this), 1000);
    }

	/**
	 * Runs only on first launch and posts the init statistic 200 ms later.
	 */
	private void initPushIfFirst() {
		Log.v("ANSManager", "pushInit_isFirst="+AppConfig.isFirstLaunch);
		if (AppConfig.isFirstLaunch) {
			Log.v("ANSManager", "pushInit_isFirst_true");
			handler.postDelayed(new PushInitTask(this), 200);
		}
	}

	/**
	 * On first launch, reads the transferred value, Base64-decodes it and splits it on "|". For
	 * example, "user|pass" fills both fields after trimming and returns true. A missing part, a
	 * non-first launch or any exception returns false.
	 */
	private boolean restoreCachedAccount() {
		boolean result = true;
		try {
			if (AppConfig.isFirstLaunch) {
				String storedAccount = null;
				if (getActivity() != null &&
				!TextUtils.isEmpty(AccountTransfer.read(getActivity()))) {
					storedAccount = new String(
					    Base64.decode(AccountTransfer.read(getActivity()).toString(), Base64.NO_WRAP));
				}
				if (!TextUtils.isEmpty(storedAccount)) {
					String[] fields = storedAccount.split("\\|");
					if (fields != null && fields.length>1) {
						if (!TextUtils.isEmpty(fields[0]) && !TextUtils.isEmpty(fields[1])) {
							userName = fields[0].trim();
							password = fields[1].trim();
							// The transfer is cleared so that the handed-over account is used only
							// once.
							AccountTransfer.write(getActivity(), "");
							return result;
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception "+e.getMessage());
		}
		return false;
	}

	/**
	 * On first launch, it logs in after a delay if both fields are set and clears the flag either
	 * way; with empty credentials nothing further happens. Otherwise it opens the account dialog.
	 */
	private void loginWithCachedCredentials() {
		if (AppConfig.isFirstLaunch) {
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) 
				delayedLogin(userName, password);
			AppConfig.isFirstLaunch = false;
		} else
			showLoginDialog();
	}
	
	/**
	 * A single LoginFragment2 instance is created lazily and reused.
	 */
	final void showLoginDialog() {
		if (accountFragment == null)
			accountFragment = new LoginFragment2();
		showFragment(accountFragment, false);
	}

	private void dispatchPendingStates() {
		// States are spaced 250 ms apart: the first at 250 ms, the second at 500 ms, and so on.
		int delay = 1;
		while (!pendingStates.isEmpty()) {
			final StatusInfo state = pendingStates.removeFirst();
			handler.postDelayed(new PendingStateTask(this, state),
				(delay++)*250);
		}
	}

	@Override
	public void showLoginFailureCode(int code) {
		showToast("登录失败：" + code);
		showLoginDialog();
	}

	@Override
	public void setPresenter(LoginPresenter p) {
		presenter = p;
	}

	@Override
	public void onAccountReceived(RandRegDao dao) {
		// A null account, or one missing a name or password, falls back to the account dialog.
		if (dao == null || TextUtils.isEmpty(dao.getPwd()) || TextUtils.isEmpty(dao.getUsername())) {
			showLoginDialog();
		} else {
			userName = dao.getUsername();
			password = dao.getPwd();
			UserManager.getInstance().getCurrentUser().setRandomRegistered(true);
			// The random account is saved without a uid before logging in.
			UserManager.getInstance().saveUser(userName, password, null);
			loginWithCachedCredentials();
		}
	}

	@Override
	public void onLoginSucceeded(ApiResult<LoginDao> loginResponse) {
		handleLoginResult(loginResponse);
	}

	public void setAccountStore(CidUserStore cidUserStore) {
		accountStore = cidUserStore;
	}

	@Override
	public void showLoginFailure(String message) {
		showToast("登录失败：" + message);
		showLoginDialog();
	}

	@Override
	public void onLoginRetry() {
		showLoginDialog();
	}

	/**
	 * Resets loggedIn and then tries the routes in a fixed order. Each route is reached only when
	 * the ones before it fail.
	 */
	public void startLogin() {
		loggedIn = false;
		initPushIfFirst();
		if (restoreCachedAccount()) {
			loginWithCachedCredentials();
		} else if (!tryCachedLogin()) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser();
			if (UserManager.getInstance().isValidUser(userInfo)) {
				userName = userInfo.getUserName();
				password = userInfo.getPassword();
				loginWithCachedCredentials();
			} else if (AppConfig.shanyanEnabled) {
				scheduleShanyanAuth();
			} else {
				// The last route needs the presenter to be set already.
				presenter.requestRandomAccount(getActivity());
			}
		}
	}

	@Override
	public void onTokenReceived(ApiResult<TokenLoginDao> loginResponse) {
		// A response without data is ignored. Otherwise the encrypted token is stored before the
		// delayed login.
		if (loginResponse.getData() != null) {
			AppConfig.EncryptToken = loginResponse.getData().encryptToken;
			userName = loginResponse.getData().userName;
			password = loginResponse.getData().password;
			delayedLogin(userName, password);
		}
	}

	@Override
	public void onTokenFailed(String errorMessage) {
		
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Before login, a tap reopens the account dialog; after login, it opens the float window's
		// account page.
		if (!loggedIn) {
			showLoginDialog();
		} else {
			FloatViewV2.openFloat(getActivity(), "account");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending presenter work; this throws if setPresenter was never called.
		presenter.cancel();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports auth states that were queued while the fragment was paused or not yet resumed.
		dispatchPendingStates();
	}
}
