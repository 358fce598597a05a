/*
 * Drives a login form that signs in either with a typed or saved username and password or with a
 * saved cid account. onCreateView binds the views, then initAccounts fills the form from the
 * current user or from the first stored cid account. refreshAccountIcons switches the password
 * field between an editable mode and a hint-only mode. A login press goes through doLogin, which
 * shows the loading dialog and posts a LoginRunnable on the shared handler; the presenter then
 * calls back onLoginSucceeded, the failure methods or the token methods. The usingCid flag and
 * selectedCidUser decide which path the login button takes.
 */
package com.galneza.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.BaseFragment;
import com.galneza.module.accountlist.AccountHistoryAdapter;
import com.galneza.module.login.contract.LoginPresenter;
import com.galneza.module.logincontract.PhoneLoginView;
import com.galneza.module.login2.UserInfoPresenter;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.TokenLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.user.CidLoginUser;
import com.galneza.user.CidUserStore;
import com.pelmetor.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.GameBoxLauncher;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment2 extends BaseFragment implements View.OnClickListener, PhoneLoginView {

    /**
     * Read from the activity intent in initAccounts; it is passed to every presenter request and
     * supplies the appid for the cid store.
     */
    LoginInfo loginInfo;
    /**
     * Assigned only through setPresenter; LoadingDialogListener and LoginRunnable reach it
     * directly, as do onDestroy and loginWithSavedCid.
     */
    LoginPresenter loginPresenter;

    private static final String PASSWORDLESS_HINT = "- - (免密登录)";

    /**
     * Message code LoginHandler uses to clear the tap counter of onVersionTap one second after the
     * last tap.
     */
    static final int MSG_RESET_CLICKS = 8741;
    /**
     * Saved users from UserManager; popup rows that are not cid rows map into this list through
     * toUserListIndex.
     */
    public List<UserInfo> accountList;
    /**
     * Created lazily in loadCidUsers for the current appid and kept for the removals after a login
     * or a token result.
     */
    CidUserStore cidUserStore;
    /**
     * Package-visible so AccountPopupCallback can dismiss it; showAccountPopup replaces it with a
     * new window each time it runs.
     */
    ListPopupWindow accountPopup;
    /**
     * Credentials of the pending or last login attempt; onLoginSucceeded saves these rather than
     * what the inputs show, so each login path sets them before calling doLogin.
     */
    private String username = "";
    private String password = "";
    private EditText pwdInput;
    private Button loginButton;
    private ImageView wechatButton;
    private ImageView button49;
    private ImageView qqButton;
    private LoadingDialog loadingDialog;
    private EditText usernameInput;
    private TextView rhTipsView;

    private ImageView pullDownView;
    private RelativeLayout wechatContainer;
    private RelativeLayout qqContainer;

    private TextView findPwdText;
    /**
     * True while the form shows a saved cid account: the password field then holds hintSpan rather
     * than a password, and the login button goes through loginWithSavedCid.
     */
    private boolean usingCid = false;
    private String thirdPartyType;
    private TextView registerText;
    private RegisterFragment registerPage;
    private FindPasswordFragment findPwdPage;
    private RelativeLayout popContainer;
    private TextView loginTextView;
    private FrameLayout tosatverLayout;
    /**
     * When set, doLogin uses the short 50 ms delay and builds the dialog with cancelable false.
     */
    private boolean autoLoginFlag = false;
    /**
     * Last LoginRunnable posted by doLogin; kept so a cancel from the loading dialog can remove it
     * before it runs.
     */
    Runnable pendingLoginTask;
    private SpannableStringBuilder hintSpan;
    /**
     * Tap state for onVersionTap, shared with LoginHandler, which zeroes both fields on
     * MSG_RESET_CLICKS.
     */
    long lastClickTime;
    int clickCount;
    private GameBoxLauncher loginHelper;

    /**
     * Stored cid accounts from loadCidUsers; null when the store lists no paths, so the methods
     * here check it before indexing.
     */
    private List<CidLoginUser> cidUsers;
    /**
     * The cid account shown on the form; its path is what onLoginSucceeded and the token callbacks
     * remove from cidUserStore.
     */
    private CidLoginUser selectedCidUser;
    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the delayed
     * LoginRunnable and the tap-reset message.
     */
    Handler handler = new LoginHandler(this);

    /**
     * 显示历史账户
     */
    private void showAccountPopup(View view) {
        // An open popup is dismissed first so two windows do not stack; the new one is built from
        // the current accountList and cidUsers each time.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            accountPopup = null;
        }
        accountPopup = new ListPopupWindow(getActivity());
        // The callback lets the adapter dismiss this popup or make the fragment reselect its
        // default account.
        final AccountHistoryAdapter adapter = new AccountHistoryAdapter(getActivity(), accountList, new AccountPopupCallback(this));
        adapter.setCidLoginUsers(cidUsers);
        accountPopup.setAdapter(adapter);
        if (getActivity() != null) {
            accountPopup.setBackgroundDrawable(getActivity().getResources().getDrawable(ResourceUtils
                    .getDrawableId(
                            getActivity(),
                            "sj_border_redios")));// 条目框背景
        }
        accountPopup.setAnchorView(view);
        accountPopup.setModal(true);// 点击外面或按返回键关闭
        // Row clicks come back to selectAccount together with this adapter, so the position can be
        // mapped to the right list.
        accountPopup.setOnItemClickListener(new AccountItemClickListener(this, adapter));
        accountPopup.show();
    }

    /**
     * Fills the form from the tapped popup row. Cid rows index cidUsers with the row position
     * itself, while other rows are mapped through toUserListIndex into accountList. A cid row
     * shows its userName, or the placeholder when that is empty, and puts the grey hint in the
     * password field. A user row shows uid and key and copies them into username and password for
     * the next login.
     */
    void selectAccount(AccountHistoryAdapter adapter, int position) {
        if (adapter != null) {
            if (adapter.isCidLoginPosition(position) && cidUsers != null) {
                selectedCidUser = cidUsers.get(position);
                if (selectedCidUser != null) {
                    usernameInput.setText(TextUtils.isEmpty(selectedCidUser.userName) ? "第三方账号" : selectedCidUser.userName);
                    pwdInput.setText(hintSpan);
                    usingCid = true;
                    refreshAccountIcons();
                }
                // Dismissed even when the cid entry is null, whereas the user-row branch dismisses
                // only for a non-null user.
                accountPopup.dismiss();
            } else if (accountList != null) {
                int userIndex = adapter.toUserListIndex(position);
                UserInfo user = accountList.get(userIndex);
                if (user != null) {
                    usernameInput.setText(user.uid);
                    pwdInput.setText(user.key);
                    username = user.uid;
                    password = user.key;
                    accountPopup.dismiss();
                    usingCid = false;
                    refreshAccountIcons();
                }
            }
        }
    }

    /**
     * Schedules the request rather than sending it: the LoginRunnable runs after delay ms on
     * handler and passes the same delay on to the presenter. Normal logins wait 1500 ms behind a
     * dialog built as cancelable. With autoLoginFlag set, the wait is 50 ms and the dialog is
     * built with cancelable false.
     */
    private void doLogin(String username, String password) {
        AppConfig.loginFlag = false;
        int delay = 1500;
        if (autoLoginFlag) {
            delay = 50;
            showLoadingDialog(false);
        } else {
            showLoadingDialog(true);
        }
        // Stored before posting so that LoadingDialogListener can remove exactly this task if the
        // user cancels during the delay.
        pendingLoginTask = new LoginRunnable(this, username, password, delay);
        handler.postDelayed(pendingLoginTask, delay);
    }


    /**
     * Builds the dialog once and then reuses it, so cancelable only takes effect on the first call
     * and later calls just reshow the same dialog. Its callback is LoadingDialogListener, which
     * stops both the posted task and the presenter.
     */
    private void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).showProgress(true).message("登录中...")
                    .cancelable(cancelable).style(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).callback(new LoadingDialogListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Logs in with the selected cid account. When the account stores a password, that pair goes
     * straight to doLogin with isCidLogin set. Otherwise the presenter exchanges cid and cidToken
     * for credentials, and the answer arrives in onTokenReceived or onTokenFailed. Does nothing
     * without a selected account or an attached activity.
     */
    private void loginWithSavedCid() {
        if (selectedCidUser == null || getActivity() == null) return;
        if (!TextUtils.isEmpty(selectedCidUser.psw)) {
            username = selectedCidUser.userName;
            password = selectedCidUser.psw;
            AppConfig.isCidLogin = true;
            doLogin(username, password);
        } else {
            loginPresenter.requestCidLogin(getActivity(), loginInfo, selectedCidUser.cid, selectedCidUser.cidToken);
        }
    }

    /**
     * Must run after onCreateView has found the views, since it writes into the inputs. loginInfo
     * is read first because loadCidUsers needs its appid. A valid current user wins over stored
     * cid accounts; otherwise the first cid account is shown in cid mode, and with neither the
     * form stays empty.
     */
    private void initAccounts() {
        loginHelper = new GameBoxLauncher(getActivity());
        loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");

        UserInfo currentUser = UserManager.getInstance().getCurrentUser();
        accountList = UserManager.getInstance().getUserList();
        cidUsers = loadCidUsers();

        // Greys only the part after the dashes: index 4 is the '(' after "- - ", so for this
        // 10-character hint the span covers indices 4 to 10, the bracketed label.
        hintSpan = new SpannableStringBuilder(PASSWORDLESS_HINT);
        hintSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                4, PASSWORDLESS_HINT.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (UserManager.getInstance().isValidUser(currentUser)) {
            username = currentUser.getUserName();
            password = currentUser.getPassword();
            usernameInput.setText(username);
            pwdInput.setText(password);
            usingCid = false;
            refreshAccountIcons();
        } else if (cidUsers != null && cidUsers.size() > 0) {
            selectedCidUser = cidUsers.get(0);
            if (selectedCidUser != null) {
                usernameInput.setText(TextUtils.isEmpty(selectedCidUser.userName) ? "第三方账号" : selectedCidUser.userName);
                pwdInput.setText(hintSpan);
                usingCid = true;
                refreshAccountIcons();
            }
        }
    }

    /**
     * Switches the form between modes according to usingCid. In cid mode the username field gets a
     * right-hand tip icon, and the password field is disabled and given a visible input type so
     * the grey hint shows as text. Otherwise the field is enabled with masked password input. The
     * tip view is made visible whenever cid accounts exist but is not hidden here; only its text
     * changes.
     */
    private void refreshAccountIcons() {
        Drawable userIcon = getActivity().getResources()
                .getDrawable(ResourceUtils.getDrawableId(getActivity(), "sj_usericon"));
        // setCompoundDrawables draws a drawable only within bounds that have already been set,
        // unlike the intrinsic-bounds variant.
        userIcon.setBounds(0, 0, userIcon.getMinimumWidth(), userIcon.getMinimumHeight());

        if (cidUsers != null && cidUsers.size() > 0) {
            rhTipsView.setVisibility(View.VISIBLE);
        }

        if (usingCid) {
            Drawable rhTipsIcon = getActivity().getResources()
                    .getDrawable(ResourceUtils.getDrawableId(getActivity(), "sj_rh_tips"));
            rhTipsIcon.setBounds(0, 0, rhTipsIcon.getMinimumWidth(), rhTipsIcon.getMinimumHeight());
            usernameInput.setCompoundDrawables(userIcon, null, rhTipsIcon, null);
            pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwdInput.setEnabled(false);
            rhTipsView.setText(ResourceUtils.getStringId(getActivity(), "sj_rh_tips"));
        } else {
            pwdInput.setEnabled(true);
            pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            usernameInput.setCompoundDrawables(userIcon, null, null, null);
            rhTipsView.setText(ResourceUtils.getStringId(getActivity(), "sj_rh_tips_sel"));
        }
    }

    /**
     * Reads every stored cid account for this app's appid, creating the store on first use.
     * Entries that fail to load are skipped, and each kept one records its time and the path later
     * used to remove it. Returns null, not an empty list, when the store reports no paths array.
     */
    private List<CidLoginUser> loadCidUsers() {
        if (cidUserStore == null) {
            cidUserStore = new CidUserStore(String.valueOf(loginInfo.getAppid()));
        }
        List<CidLoginUser> list = new ArrayList<CidLoginUser>();
        String[] paths = cidUserStore.listPaths();
        if (paths != null) {
            for (String path : paths) {
                CidLoginUser user = cidUserStore.loadUser(path);
                if (user != null) {
                    user.time = cidUserStore.getTime(path);
                    user.path = path;
                    list.add(user);
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public void onLoginRetry() {
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        loginPresenter = presenter;
    }

    /**
     * 登录成功
     *
     * @param data
     */
    @Override
    public void onLoginSucceeded(ApiResult<LoginDao> data) {
        // After a cid login the stored cid entry is removed, and the account is then saved below
        // as a normal user with the credentials just used.
        if (AppConfig.isCidLogin && cidUserStore != null && selectedCidUser != null) {
            cidUserStore.remove(selectedCidUser.path);
        }

        dismissLoadingDialog();
        // Takes the credentials of this attempt from the fields and the uid from the response.
        UserManager.getInstance().saveUser(username, password, data.getData().getUid());
        // 登录成功事件广播
        SjyxSDK.getInstance().send(49001, data);
        close();
    }

    @Override
    public void showLoginFailure(String msg) {
        dismissLoadingDialog();
        showToast("登录失败：" + msg);
    }

    @Override
    public void showLoginFailureCode(int code) {
        dismissLoadingDialog();
        showToast("登录失败：" + code);
    }

    /**
     * Reads AppConfig.thirdLoginTypes as bit flags: bit value 2 keeps the wechat container and 1
     * keeps the qq container. For example, 1 hides only wechat, 3 keeps both, and 0 hides both
     * plus the login label. Containers are only hidden here and never shown again.
     */
    void applyLoginTypeVisibility() {
        int loginType = AppConfig.thirdLoginTypes;
        if ((loginType & 2) != 2) {
            wechatContainer.setVisibility(View.GONE);
        }

        if ((loginType & 1) != 1) {
            qqContainer.setVisibility(View.GONE);
        }

        if (loginType == 0 && loginTextView != null) {
            loginTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccountReceived(RandRegDao data) {
    }

    @Override
    public void onTokenReceived(ApiResult<TokenLoginDao> result) {
        // The encrypt token is kept globally, the used cid entry is removed from the store, and
        // the login then uses the credentials returned by the token exchange.
        AppConfig.EncryptToken = result.getData().encryptToken;
        cidUserStore.remove(selectedCidUser.path);
        username = result.getData().username;
        password = result.getData().password;
        AppConfig.isCidLogin = true;
        doLogin(username, password);
    }

    @Override
    public void onTokenFailed(String message) {
        // The failed cid entry is removed as well, while the form and selectedCidUser stay as they
        // are.
        if (cidUserStore != null) {
            cidUserStore.remove(selectedCidUser.path);
        }
        showToast("登录失败：" + message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Package-visible for AccountPopupCallback.reloadAccounts. Prefers the first cid account, then
     * the first saved user, which is the reverse of initAccounts, where the current user wins.
     * With neither list filled, the form is left unchanged.
     */
    final void selectDefaultAccount() {
        if (cidUsers != null && cidUsers.size() > 0) {
            selectedCidUser = cidUsers.get(0);
            if (selectedCidUser != null) {
                usernameInput.setText(TextUtils.isEmpty(selectedCidUser.userName) ? "第三方账号" : selectedCidUser.userName);
                pwdInput.setText(hintSpan);
                usingCid = true;
                refreshAccountIcons();
            }
        } else if (accountList != null && accountList.size() > 0) {
            UserInfo user = accountList.get(0);
            if (user != null) {
                usernameInput.setText(user.uid);
                pwdInput.setText(user.key);
                username = user.uid;
                password = user.key;
                usingCid = false;
                refreshAccountIcons();
            }
        }
    }

    /**
     * Dispatches on the view id, resolving each id by resource name at click time; a view matching
     * none of the names does nothing beyond dropping message 102.
     */
    @Override
    public void onClick(View v) {
        handler.removeMessages(102);

        int id = v.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id")) {
            onVersionTap();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id")) {
            showAccountPopup(popContainer);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "useelogin", "id")) {
            // Cid mode also needs cidUsers loaded. Otherwise the trimmed text of the inputs is
            // used for a normal login, with isCidLogin cleared so that a success leaves the cid
            // store untouched.
            if (usingCid && cidUsers != null) {
                loginWithSavedCid();
            } else {
                username = usernameInput.getText().toString().trim();
                password = pwdInput.getText().toString().trim();
                AppConfig.isCidLogin = false;
                doLogin(username, password);
            }
        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id")) {
            // thirdLoginEnabled is turned off after launching so repeated taps start no second
            // login until onResume turns it back on; thirdPartyType is kept so onResume can
            // relaunch the same type.
            if (AppConfig.thirdLoginEnabled) {
                loginHelper.startThirdPartyLogin("qq", AppConfig.appId, AppConfig.agent);
                thirdPartyType = "qq";
                AppConfig.thirdLoginEnabled = false;
            }
        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id")) {
        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id")) {
            if (AppConfig.thirdLoginEnabled) {
                loginHelper.startThirdPartyLogin("wx", AppConfig.appId, AppConfig.agent);
                thirdPartyType = "wx";
                AppConfig.thirdLoginEnabled = false;
            }
        } else if (id == ResourceUtils.getResourceId(getActivity(), "tvBtnFindPwd", "id")) {
            // Pages are created once and reused, so onResume can read the credentials they leave
            // behind.
            if (findPwdPage == null) {
                findPwdPage = new FindPasswordFragment();
            }
            showFragment(findPwdPage, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "tvBtnRegister", "id")) {
            if (registerPage == null) {
                registerPage = new RegisterFragment();
            }
            showFragment(registerPage, true);
        }
    }

    /**
     * Counts quick taps on the version area and shows the version toast on the fifth tap. The
     * first tap only sets the baseline; each tap within 800 ms of lastClickTime adds one, but the
     * baseline moves forward only from the third tap on. Example: taps at 0, 300, 600, 900 and
     * 1200 ms give counts 1, 2, 3 and 4, and the last one shows the toast and resets. A gap of 800
     * ms or more restarts at count 1.
     */
    private void onVersionTap() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount = 0;
        } else {
            if (System.currentTimeMillis() - lastClickTime < 800) {
                clickCount++;
                if (clickCount >= 2 && clickCount < 4) {
                    lastClickTime = System.currentTimeMillis();
                } else if (clickCount == 4) {
                    Toast.makeText(getActivity(),
                            "外部版本号是：8.5.1_sj", Toast.LENGTH_SHORT).show();
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 0;
                }
            } else {
                lastClickTime = System.currentTimeMillis();
                clickCount = 1;
            }
        }
        // Each tap restarts a one-second timer; if the timer fires, LoginHandler zeroes
        // lastClickTime and clickCount, so the next tap becomes a fresh baseline.
        handler.removeMessages(MSG_RESET_CLICKS);
        handler.sendEmptyMessageDelayed(MSG_RESET_CLICKS, 1000);
    }

    /**
     * Package-visible for LoadingDialogListener; does nothing when no dialog has been built or
     * when it is already hidden.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates the layout and binds views by resource name, registering this fragment as the click
     * listener of each button. initAccounts and applyLoginTypeVisibility run last because they
     * write into these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceUtils.getResourceId(getActivity(),
                "sjfrg_login_no_pwd", "layout"), container, false);
        //初始化组件
        pwdInput = (EditText) root.findViewById(ResourceUtils.getResourceId(getActivity(), "etPwd", "id"));
        tosatverLayout = (FrameLayout) root.findViewById(ResourceUtils.getResourceId
                (getActivity(), "fl_tosatver", "id"));
        tosatverLayout.setOnClickListener(this);
        pullDownView = (ImageView) root.findViewById(ResourceUtils.getResourceId
                (getActivity(), "sjpulldown", "id"));
        pullDownView.setOnClickListener(this);
        //account list pop
        popContainer = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "pop"));
        qqContainer = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "rl_container_qq"));
        wechatContainer = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "rl_container_wechat"));
        usernameInput = (EditText) root.findViewById(ResourceUtils.getResourceId(getActivity(), "usernamedt", "id"));
        //password forget and register.
        findPwdText = (TextView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "tvBtnFindPwd", "id"));
        registerText = (TextView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "tvBtnRegister", "id"));
        //button login
        loginButton = (Button) root.findViewById(ResourceUtils.getResourceId(getActivity(), "useelogin", "id"));
        loginTextView = (TextView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "tvLoginText", "id"));
        loginButton.setOnClickListener(this);
        //button qq , 49 , wechat
        qqButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id"));
        qqButton.setOnClickListener(this);
        button49 = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id"));
        button49.setOnClickListener(this);
        wechatButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id"));
        rhTipsView = (TextView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_rh_tips", "id"));
        wechatButton.setOnClickListener(this);
        findPwdText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        
        initAccounts();
        applyLoginTypeVisibility();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPresenter.cancel();
    }

    @Override
    public void onPause() {
        // Pending message 102 is dropped and the loading dialog closed while the fragment is
        // paused.
        if (handler.hasMessages(102)) {
            handler.removeMessages(102);
        }
        dismissLoadingDialog();
        super.onPause();
    }

    /**
     * Re-enables the third-party buttons and relaunches a pending third-party login with the
     * stored type. It then logs in with credentials left by the find-password or register page.
     * Those fields are cleared to empty strings right after reading, so the same credentials are
     * not used again on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.thirdLoginEnabled = true;
        if (AppConfig.thirdLoginPending) {
            loginHelper.startThirdPartyLogin(thirdPartyType, AppConfig.appId, AppConfig.agent);
            AppConfig.thirdLoginPending = false;
        }

        if (this.findPwdPage != null && !TextUtils.isEmpty(this.findPwdPage.userAccount) &&
                !TextUtils.isEmpty(this.findPwdPage.newPassword)) {
            this.usernameInput.setText(this.findPwdPage.userAccount);
            this.pwdInput.setText(this.findPwdPage.newPassword);
            this.username = this.findPwdPage.userAccount;
            this.password = this.findPwdPage.newPassword;
            this.findPwdPage.userAccount = "";
            this.findPwdPage.newPassword = "";
            doLogin(this.username, this.password);
        }

        if (this.registerPage != null && !TextUtils.isEmpty(this.registerPage.username) &&
                !TextUtils.isEmpty(this.registerPage.password)) {
            this.usernameInput.setText(this.registerPage.username);
            this.pwdInput.setText(this.registerPage.password);
            this.username = this.registerPage.username;
            this.password = this.registerPage.password;
            this.registerPage.username = "";
            this.registerPage.password = "";
            doLogin(this.username, this.password);
        }
    }

    /**
     * The created presenter is not kept here; the fragment reaches it only through loginPresenter.
     */
    public LoginFragment2() {
        // the presenter registers itself through setPresenter
        new UserInfoPresenter(this);
    }
}
