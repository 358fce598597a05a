package com.galneza.wight;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.AccountClient;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;

/**
 * Lets a cid (password-less) player give the account a name or a phone number plus a password
 * (layout sjdialog_account_bind). The choice is a radio group: type 1 account name, type 2 phone
 * with SMS code.
 */
public class ChoiceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 1 = account name, 2 = phone with SMS code; starts at 1 to match the rows shown by onCreate.
     */
    private int type = 1;
    private View accountRow;
    private View phoneRow;
    private EditText accountInput;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    public ChoiceDialog(Activity activity) {
        super(activity, ResourceUtils.getIdentifier(activity, "Sj_MyDialog", "style"));
    }

    static void onTypeChecked(ChoiceDialog dialog, int checkedId) {
        // Any checked id other than rb_phone, including -1 when the group is cleared, selects type
        // 1.
        dialog.type = checkedId == ResourceUtils.getId(dialog.getContext(), "rb_phone") ? 2 : 1;
        dialog.accountRow.setVisibility(dialog.type == 1 ? View.VISIBLE : View.GONE);
        dialog.phoneRow.setVisibility(dialog.type == 2 ? View.VISIBLE : View.GONE);
    }

    void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_account_bind"));
        accountRow = findViewById(ResourceUtils.getId(getContext(), "et_userName"));
        // The account row is the EditText itself, so hiding the row hides the field.
        accountInput = (EditText) accountRow;
        phoneRow = findViewById(ResourceUtils.getId(getContext(), "llv_phone"));
        phoneInput = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_phone"));
        codeInput = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_code"));
        passwordInput = (EditText) findViewById(ResourceUtils.getId(getContext(), "etPwd"));
        ((RadioGroup) findViewById(ResourceUtils.getId(getContext(), "rbgp_reg")))
                .setOnCheckedChangeListener(new RadioCheckListener(this));
        findViewById(ResourceUtils.getId(getContext(), "tv_btn_code")).setOnClickListener(this);
        findViewById(ResourceUtils.getId(getContext(), "btn_sure")).setOnClickListener(this);
        findViewById(ResourceUtils.getId(getContext(), "img_btn_close")).setOnClickListener(this);
        // Starts on type 1: only the account field is shown until rb_phone is checked.
        phoneRow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        UserInfo user = UserManager.getInstance().getCurrentUser();
        // Read once for both buttons that need it; trimmed, so spaces alone count as empty.
        String phone = phoneInput.getText().toString().trim();
        if (id == ResourceUtils.getId(getContext(), "img_btn_close")) {
            dismiss();
        } else if (id == ResourceUtils.getId(getContext(), "tv_btn_code")) {
            if (TextUtils.isEmpty(phone)) {
                showMessage("请输入手机号码");
                return;
            }
            // user.cid names the password-less account that the phone is being bound to.
            AccountClient.getInstance().getBindPhoneCode(AppConfig.appId + "", AppConfig.appKey,
                    ParamBuilder.uidMobileParams(getContext(), AppConfig.appId, user.cid, phone))
                    .subscribe(new ResultSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken));
        } else if (id == ResourceUtils.getId(getContext(), "btn_sure")) {
            String username = accountInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            // The password is trimmed too, so leading or trailing spaces never reach the request.
            String password = passwordInput.getText().toString().trim();
            // Type 1 needs the account name, type 2 the phone and code; both need a password. The
            // unselected type's fields are still sent, possibly empty, alongside type.
            if ((type == 1 ? TextUtils.isEmpty(username) : TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))
                    || TextUtils.isEmpty(password)) {
                showMessage("请填写完整信息");
                return;
            }
            // SaveUserSubscriber is handed everything entered plus the current user, for use once
            // the reply arrives.
            AccountClient.getInstance().modifyBoundPhone(user.cid, AppConfig.appId + "", AppConfig.appKey,
                    ParamBuilder.resetPasswordParams(user.cid, code, phone, username, password, type))
                    .subscribe(new SaveUserSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken,
                            username, type, phone, password, user));
        }
    }
}
