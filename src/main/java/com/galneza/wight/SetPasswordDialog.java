/*
 * Lets the signed-in user set a password for the current account. onClick hands both fields to
 * submitPassword, which checks that neither is empty and that the user is valid, builds parameters
 * with ParamBuilder and subscribes a SetPasswordSubscriber to AccountClient's oneKeySetPassword.
 * The subscriber calls back into handleResult, which toasts the server message and, on success,
 * saves the user with the new password through UserManager and closes the dialog. onCreate also
 * shows a tip naming the account, and onTouchEvent hides the keyboard on touches that reach the
 * dialog.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.AccountClient;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

import java.util.HashMap;

public class SetPasswordDialog extends Dialog implements View.OnClickListener {

    InputMethodManager inputMethodManager;

    EditText pswEdit;
    EditText confirmEdit;

    Button submitButton;
    Button closeButton;

    TextView tipsView;

    public SetPasswordDialog(Context context) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
    }

    /**
     * Package-visible so SetPasswordSubscriber can call it. A null result does nothing, and a
     * failed one only shows its message, leaving the dialog open for another try.
     */
    final void handleResult(UserInfo user, String newPassword,
                            ApiResult<String> result) {
        if (result != null) {
            Logger.info(result.toString());
            showMessage(result.getMessage());
            if (result.isSuccess()) {
                // The saved password is the psw1 carried through the subscriber, not text read
                // again from the field.
                UserManager.getInstance().saveUser(user.uid, newPassword, user.cid);
                dismiss();
            }
        }
    }

    private void submitPassword(String psw1, String psw2) {
        // Only emptiness is checked here; both entries go into the request exactly as typed.
        if (TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
            showMessage("请输入密码和确认密码");
            return;
        }

        UserInfo user = UserManager.getInstance().getCurrentUser();
        // With no valid user the method returns without showing any message.
        if (!UserManager.getInstance().isValidUser(user)) {
            return;
        }

        HashMap<String, Object> params = ParamBuilder.changePasswordParams(user.cid,
                psw1, psw2);

        // The result arrives later through SetPasswordSubscriber, which carries the user and psw1
        // so handleResult can save them.
        AccountClient
                .getInstance()
                .oneKeySetPassword("" + AppConfig.appId, AppConfig.appKey, user.cid,
                        params)
                .subscribe(
                        new SetPasswordSubscriber(this, AppConfig.appKey,
                                AppConfig.EncryptToken, user, psw1));
    }

    /**
     * Shows a toast when a context exists and otherwise only writes a warning to the log.
     */
    protected void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Log.w("kk", message);
        }
    }

    @Override
    public void dismiss() {
        // Dropped on dismiss; onTouchEvent fetches it again if the dialog is shown again.
        inputMethodManager = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getViewId(getContext(), "btn_set_psw")) {
            // Field text is read at click time and passed on unchanged; the empty checks happen in
            // submitPassword.
            submitPassword(pswEdit.getText().toString(), confirmEdit.getText()
                    .toString());

        } else if (id == ResourceUtils.getViewId(getContext(), "btn_rn_close")) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose("setpsw dialog onCreate");

        View contentView = View.inflate(getContext(), ResourceUtils.getLayoutId(
                getContext(), "sj_dialog_setpsw"), null);
        setContentView(contentView);
        // The dialog closes only through the close button or a successful submit.
        setCancelable(false);

        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        pswEdit = (EditText) contentView.findViewById(ResourceUtils.getViewId(
                getContext(), "et_psw"));
        confirmEdit = (EditText) contentView.findViewById(ResourceUtils.getViewId(
                getContext(), "et_psw_2"));

        submitButton = (Button) contentView.findViewById(ResourceUtils.getViewId(
                getContext(), "btn_set_psw"));
        closeButton = (Button) contentView.findViewById(ResourceUtils.getViewId(
                getContext(), "btn_rn_close"));
        tipsView = (TextView) contentView.findViewById(ResourceUtils.getViewId(
                getContext(), "tv_tips"));

        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        UserInfo user = UserManager.getInstance().getCurrentUser();
        // Without a valid user the tip keeps its layout text.
        if (UserManager.getInstance().isValidUser(user)) {
            String hit = String.format("亲爱的用户，为了你的账号%s的安全，请设置该账号的密码，方便后续登录操作。", user.getUserName());
            SpannableStringBuilder style = new SpannableStringBuilder(hit);
            // The span starts after the 12-character text that precedes %s, so a 4-character name
            // is coloured from 12 to 16.
            int start = "亲爱的用户，为了你的账号".length();
            int end = start+user.getUserName().length();
            style.setSpan(new ForegroundColorSpan(
                    Color.parseColor("#f55f5a"))
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(style);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("onTouchEvent:" + event.getAction());
        // A touch outside the fields hides the soft keyboard; inputMethodManager is fetched again
        // when a dismiss dropped it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A focused view with a window token is needed because hideSoftInputFromWindow works
            // on that token.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so hiding the keyboard adds to the dialog's default touch
        // handling.
        return super.onTouchEvent(event);
    }
}
