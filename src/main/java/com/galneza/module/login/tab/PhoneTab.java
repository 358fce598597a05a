package com.galneza.module.login.tab;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Reset by phone: account and bound phone get a code by SMS, then code and new password reset it.
 */
public class PhoneTab extends BaseTab {
    private EditText accountInput, phoneInput, codeInput, passwordInput;
    private TextView codeButton, resetButton;
    private PhoneTabCallback callback;
    private CountDownTimer timer;

    public PhoneTab(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sjviewpage_find_pwd_phone";
    }

    @Override
    protected void initViews() {
        accountInput = (EditText) findView("et_userName");
        phoneInput = (EditText) findView("et_phone");
        codeInput = (EditText) findView("et_code");
        passwordInput = (EditText) findView("et_pwd");
        codeButton = (TextView) findView("btn_get_code");
        resetButton = (TextView) findView("btn_get_pwd");
    }

    public void setCallback(PhoneTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        codeButton.setOnClickListener(listener);
        resetButton.setOnClickListener(listener);
    }

    /**
     * Both buttons need account and phone, so they are read once before the branch. Returns true
     * even when input is rejected, so no other tab sees the click.
     */
    @Override
    public boolean handleClick(int viewId) {
        String account = accountInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (viewId == codeButton.getId()) {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(phone)) {
                Toast.makeText(context, "请输入账号和手机号", Toast.LENGTH_SHORT).show();
            } else {
                // The countdown starts before the request is sent. The button stays locked for the
                // full 60 s even if the request fails, unless reset() is called.
                startCountDown();
                callback.onVerifyRequested(account, phone);
            }
            return true;
        } else if (viewId == resetButton.getId()) {
            String code = codeInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)
                    || TextUtils.isEmpty(password)) {
                Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
            } else {
                callback.submitPhoneReset(account, phone, code, password);
            }
            return true;
        }
        return false;
    }

    private void startCountDown() {
        codeButton.setEnabled(false);
        // 60 s in 1 s ticks. The label shows whole seconds left by integer division, e.g. 59500 ms
        // shows 59S.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Finishing restores the button the same way a manual reset does.
                reset();
            }
        };
        timer.start();
    }

    /** Stops the code countdown so a new code can be asked for. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        codeButton.setEnabled(true);
        codeButton.setText("获取验证码");
    }

    @Override
    public void destroy() {
        // Cancels a running timer so its ticks stop changing the button once the page is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.destroy();
    }
}
