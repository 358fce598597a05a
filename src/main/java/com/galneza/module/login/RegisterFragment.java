/*
 * Runs the registration screen in two modes, phone with an SMS code or plain username and
 * password, whose layouts are stacked in one FrameLayout with only one shown at a time.
 * onCreateView builds both layouts and routes every button tap to onClick, which trims the inputs
 * and passes them to RegisterPresenter. The presenter answers through the view callbacks such as
 * showCheckSuccess, showError and showRegisterSuccess. regType, codeSent and codeButton are
 * package-visible so that RegisterCheckListener and SmsCountDownTimer can change the mode and end
 * the code window. On success the credentials are saved through UserManager and the screen closes
 * with onBackPressed.
 */
package com.galneza.module.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.login.contract.RegisterContractView;
import com.galneza.module.login2.RegisterPresenter;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.PrivacyDialog;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterContractView {

    /**
     * 默认手机注册
     */
    int regType = TYPE_PHONE;
    /**
     * regType only ever takes one of these two values; switchRegType deselects both buttons for
     * any other value and leaves both layouts unchanged.
     */
    static final int TYPE_PHONE = 1;
    static final int TYPE_ACCOUNT = 2;
    boolean codeSent = false;
    /**
     * 协议相关
     */
    private TextView agreementView, pricyView;
    /**
     * Remembers which dialog type the last link tap opened; it is only written in onClick.
     */
    private int selectedProtocol;
    /**
     * 注册方式按钮
     */
    private RadioGroup regTypeGroup;
    /**
     * 注册界面容器
     */
    private FrameLayout container;
    /**
     * 注册viewpage的页面
     */
    private LinearLayout phoneLayout, accountLayout;
    /**
     * Package-visible so SmsCountDownTimer can restyle it; it is null until onCreateView runs, so
     * a timer must not be built before the view exists.
     */
    TextView codeButton;
    private Button phoneRegButton, accountRegButton;
    private ImageView backView;
    private EditText accountUsernameInput, accountPasswordInput, phoneUsernameInput;
    private EditText phoneCodeInput, phonePasswordInput;
    public String username;
    public String password;
    /**
     * Holds the countdown that showCheckSuccess starts; showError and onDestroy cancel it and set
     * it back to null.
     */
    private SmsCountDownTimer timer;
    private LinearLayout.LayoutParams matchParams;
    private RegisterPresenter presenter;

    private Context context;

    /**
     * The presenter is not stored here; RegisterPresenter calls setPresenter(this) from its
     * constructor.
     */
    public RegisterFragment() {
        new RegisterPresenter(this);
    }

    private void showTipDialog(int type) {
        PrivacyDialog dialog = new PrivacyDialog(context, type);
        dialog.show();
    }

    /**
     * 手机注册点击事件
     */
    private void submitPhoneRegister(String phone, String code, String password) {
        // A code must have been requested first; codeSent turns true in showCheckSuccess and back to
        // false when the countdown finishes, so an expired window forces a new request.
        if (codeSent) {
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
            } else if (TextUtils.isEmpty(code)) {
                showToast("验证码错误");
            } else {
                presenter.registerByPhone(getActivity(),phone, code, password);
            }
        } else {
            showToast("请获取验证码");
        }
    }

    /**
     * Clears both selected states first so that at most one button ends up selected, then shows
     * one of the two stacked layouts and hides the other.
     */
    final void switchRegType(int type) {
        phoneRegButton.setSelected(false);
        accountRegButton.setSelected(false);
        switch (type) {
            case TYPE_PHONE:
                phoneRegButton.setSelected(true);
                accountLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_ACCOUNT:
                accountRegButton.setSelected(true);
                accountLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 普通注册点击事件
     */
    private void submitAccountRegister(String username, String password) {
        // If either field is empty this returns silently with no toast, unlike the phone path.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            presenter.register(getActivity(),username, password);
        }
    }

    /**
     * The numeric code is appended as is, so an error of 500 shows "fail Code:500".
     */
    public void onError(int error) {
        showToast("fail Code:" + error);
    }

    @Override
    public void setPresenter(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        showToast(error);
        // An error from any presenter request also stops a running countdown, so onTick no longer
        // updates the code button.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showRegisterSuccess(String username, String password) {
        showToast("注册成功");
        // The credentials are stored and the current user is flagged as logged in before the
        // screen closes. The public username and password fields keep the values on this fragment.
        UserManager.getInstance().saveUser(username, password);
        UserManager.getInstance().getCurrentUser().setLoggedIn(true);
        this.username = username;
        this.password = password;
        // The fragment must still be attached, because getActivity() is dereferenced directly.
        getActivity().onBackPressed();
    }

    /**
     * Same as the two-argument showRegisterSuccess, but shows the server-supplied message instead of the fixed text.
     */
    @Override
    public void showRegisterSuccess(String msg, String username, String password) {
        showToast(msg);
        this.username = username;
        this.password = password;
        UserManager.getInstance().saveUser(username, password);
        UserManager.getInstance().getCurrentUser().setLoggedIn(true);
        getActivity().onBackPressed();
    }

    @Override
    public void showCheckSuccess(String phone, String code) {
        // 60 * 1000 = 60000 ms with a 1000 ms interval gives roughly one tick per second for a
        // minute.
        timer = new SmsCountDownTimer(this, 60 * 1000, 1000);
        timer.start();
        // Phone submission is only unlocked once the presenter confirms that the code was sent,
        // not when the button is tapped.
        codeSent = true;
    }

    @Override
    public void onClick(View v) {
        // Each comparison looks up the view id by resource name at click time rather than through
        // R constants.
        int id = v.getId();
        if (id == ResourceUtils.getResId(getActivity(), "btn_phone_reg", "id")) {
            final String phone = phoneUsernameInput.getText().toString().trim();
            String code = phoneCodeInput.getText().toString().trim();
            String password = phonePasswordInput.getText().toString().trim();
            submitPhoneRegister(phone, code, password);
        } else if (id == ResourceUtils.getResId(getActivity(), "btn_sj_reg", "id")) {
            final String username = accountUsernameInput.getText().toString().trim();
            String password = accountPasswordInput.getText().toString().trim();
            submitAccountRegister(username, password);
        } else if (id == ResourceUtils.getResId(getActivity(), "back", "id")) {
            // Unlike a successful registration, this only pops the fragment back stack, and
            // nothing is saved.
            getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResId(getActivity(), "tv_btn_code", "id")) {
            String phone = phoneUsernameInput.getText().toString().trim();
            // The phone number is not validated here; the trimmed text goes to the presenter as
            // is, even when empty.
            presenter.requestCode(getActivity(),phone);
        } else if (id == ResourceUtils.getId(getActivity(), "tvBtn_agreement")) {//用户协议
            // An empty or invalid configured URL makes the tap do nothing; PrivacyDialog shows the
            // user agreement for type 2.
            if (TextUtils.isEmpty(AppConfig.agreementUrl) || !CommonUtils.isUrl(AppConfig.agreementUrl)) {
                return;
            }else {
                selectedProtocol = 2;
                showTipDialog(selectedProtocol);
            }
        } else if (id == ResourceUtils.getId(getActivity(), "tvBtn_pricy")) {//隐私协议
            // Same rule for the privacy policy; type 1 is the privacy dialog.
            if (TextUtils.isEmpty(AppConfig.privacyUrl) || !CommonUtils.isUrl(AppConfig.privacyUrl)) {
                return;
            }else {
                selectedProtocol = 1;
                showTipDialog(selectedProtocol);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are all resolved from resource names through ResourceUtils.
        View root = inflater.inflate(ResourceUtils.getResId(getActivity(), "sjfrg_register", "layout"), container, false);
        context = root.getContext();
        regTypeGroup = (RadioGroup) root.findViewById(ResourceUtils.getResId(getActivity(), "rbgp_reg", "id"));
        agreementView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tvBtn_agreement", "id"));
        pricyView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tvBtn_pricy", "id"));
        //监听注册方式改变事件
        regTypeGroup.setOnCheckedChangeListener(new RegisterCheckListener(this));

        backView = (ImageView) root.findViewById(ResourceUtils.getResId(getActivity(), "back", "id"));
        this.container = (FrameLayout) root.findViewById(ResourceUtils.getResId(getActivity(), "fly_container", "id"));
        //1. 手机注册部分
        phoneLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResId(getActivity(), "sjviewpage_reg_phone", "layout"), container, false);
        phoneRegButton = (Button) phoneLayout.findViewById(ResourceUtils.getResId(getActivity(), "btn_phone_reg", "id"));
        //获取验证码按钮TextView
        codeButton = (TextView) phoneLayout.findViewById(ResourceUtils.getResId(getActivity(), "tv_btn_code", "id"));
        //手机号输入框
        phoneUsernameInput = (EditText) phoneLayout.findViewById(ResourceUtils.getResId(getActivity(), "et_username_phone", "id"));
        //收到的验证码输入框
        phoneCodeInput = (EditText) phoneLayout.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd_code_phone", "id"));
        //注册密码输入框
        phonePasswordInput = (EditText) phoneLayout.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd_sj", "id"));

        //2. 普通注册部分
        accountLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResId(getActivity(), "sjviewpage_reg_sj", "layout"), container, false);
        accountRegButton = (Button) accountLayout.findViewById(ResourceUtils.getResId(getActivity(), "btn_sj_reg", "id"));
        //用户名输入框
        accountUsernameInput = (EditText) accountLayout.findViewById(ResourceUtils.getResId(getActivity(), "et_username_sj", "id"));
        //注册密码输入框
        accountPasswordInput = (EditText) accountLayout.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd_sj", "id"));
        // Both mode layouts are added to the FrameLayout, where they overlap, so visibility set in
        // switchRegType decides which one shows.
        matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(phoneLayout, matchParams);
        this.container.addView(accountLayout, matchParams);

        phoneRegButton.setOnClickListener(this);
        accountRegButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        // The privacy link may be absent from the layout, so it gets a listener only if
        // findViewById found it.
        if (pricyView != null) {
            pricyView.setOnClickListener(this);//隐私协议点击事件
        }
        agreementView.setOnClickListener(this);//用户协议点击事件

        CommonUtils.setViewPadding(accountUsernameInput, 0, 0, 0, 50, 50);
        CommonUtils.setViewPadding(accountPasswordInput, 0, 0, 0, 50, 50);

        CommonUtils.setViewPadding(phoneUsernameInput, 0, 0, 0, 50, 50);
        CommonUtils.setViewPadding(phoneCodeInput, 0, 0, 0, 50, 50);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // presenter is used without a null check here and in onResume; it is set only through
        // setPresenter.
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reapplies the stored mode each time the fragment resumes, so the visible layout and
        // selected button match regType after the view is rebuilt.
        switchRegType(regType);
        presenter.start();
    }
}
