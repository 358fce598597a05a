/*
 * Runs a two-stage dialog: the user first binds a phone number with an SMS code, then a copy stage
 * shows a gift code that can be copied to the clipboard. Every button click goes through onClick,
 * which matches the view id by resource name and calls requestSmsCode, submitBind, reportCopy or
 * dismiss. Each server call subscribes a callback class that is handed this dialog;
 * showCopyLayout, fetchGiftCode and libaoCode are package-visible, so code in this package holding
 * the dialog can reach them. All view fields are set in onCreate, so no other method may run
 * before it.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.AccountClient;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;
import com.galneza.utils.MetaDataUtils;
import com.galneza.utils.ResourceUtils;

import java.util.HashMap;

public class GiftCodeDialog extends Dialog implements View.OnClickListener {
    InputMethodManager inputMethodManager;
    EditText phoneInput;
    EditText codeInput;
    Button sendCodeButton;
    ImageView closeButton;
    ImageView closeButton2;
    Button getLibaoButton;
    View bindLayout;
    View libaoLayout;
    TextView libaoCodeView;
    /**
     * Empty until something outside this class assigns it; the copy button copies and reports only
     * when it is non-empty.
     */
    String libaoCode = "";
    TextView copyButton;
    boolean busy = false;
    ImageView bindBackground;
    ImageView libaoBackground;

    public GiftCodeDialog(Context context) {
        // The theme is looked up by name at runtime through ResourceUtils, as are the layout and
        // every view id in this class.
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        Logger.verbose("LibaoBindDialog");
    }

    /**
     * Needs a current user, since userInfo.cid is read directly. The waiting toast appears before
     * the number is validated, so a malformed number yields that toast followed by the format
     * error; a valid one is sent, and GiftSmsCodeCallback receives the reply.
     */
    private void requestSmsCode() {
        this.showToast("正在获取，请稍后");
        final UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        String phone = this.phoneInput.getText().toString().trim();
        if(!TextUtils.isEmpty(phone) && MetaDataUtils.isMobileNumber(phone)) {
            HashMap params = ParamBuilder.uidMobileParams(this.getContext(), AppConfig.appId, userInfo.cid, phone);
            AccountClient.getInstance().getBindPhoneCode(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new GiftSmsCodeCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
        } else {
            this.showToast("电话号码格式错误");
        }

    }

    /**
     * Switches from the bind stage to the copy stage. The bind stage is GONE, so it takes no
     * space.
     */
    final void showCopyLayout() {
        this.bindLayout.setVisibility(View.GONE);
        this.libaoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only emptiness is checked here, not the number's format; the server decides, and
     * GiftBindCallback receives the result. Both fields are trimmed first, so whitespace-only
     * input counts as empty.
     */
    private void submitBind() {
        final UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        String phone = this.phoneInput.getText().toString().trim();
        String code = this.codeInput.getText().toString().trim();
        if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            HashMap params = ParamBuilder.smsCodeParams(this.getContext(), userInfo.cid, code, phone, AppConfig.appId);
            AccountClient.getInstance().bindPhone(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new GiftBindCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
        } else {
            this.showToast("电话号码格式错误");
        }

    }

    /**
     * Unlike the other requests, it sends only agent-based version params and passes null instead
     * of AppConfig.EncryptToken to GiftCodeCallback.
     */
    final void fetchGiftCode() {
        HashMap params = ParamBuilder.versionParams(AppConfig.agent);
        AccountClient.getInstance().getGiftCode(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new GiftCodeCallback(this, AppConfig.appKey, null));
    }

    /**
     * Tells the server which gift code was copied, using the current user's cid, the app id, the
     * agent and libaoCode; onClick calls it right after the clipboard copy.
     */
    private void reportCopy() {
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        HashMap params = ParamBuilder.gameCodeParams(userInfo.cid, AppConfig.appId, AppConfig.agent, this.libaoCode);
        AccountClient.getInstance().getGift(userInfo.cid, AppConfig.appId + "", AppConfig.appKey, params).subscribe(new GiftCopyCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
    }

    /**
     * Without a context the message goes to the log as a warning instead of a Toast.
     */
    protected void showToast(String msg) {
        if(this.getContext() != null) {
            Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            Log.w("kk", msg);
        }

    }

    /**
     * Drops the input-method reference; onTouchEvent fetches it again when the dialog is shown
     * again (onCreate runs only on the first show).
     */
    public void dismiss() {
        inputMethodManager=null;
        super.dismiss();
    }
    public void onClick(View v) {
        // Ids are resolved by name on each click; a view whose id matches none of the branches is
        // ignored.
        int id = v.getId();
        if(id == ResourceUtils.getId(this.getContext(), "btn_bind_identify")) {
            // This button has no action in this dialog.
        } else if(id == ResourceUtils.getId(this.getContext(), "iv_close")) {
            this.dismiss();
        } else if(id == ResourceUtils.getId(this.getContext(), "btn_get_libao")) {
            this.submitBind();
        } else if(id == ResourceUtils.getId(this.getContext(),"iv_close_2")) {
            this.libaoLayout.setVisibility(View.GONE);
            this.dismiss();
        } else if(id == ResourceUtils.getId(this.getContext(), "btn_get_code")) {
            this.requestSmsCode();
        } else if(id == ResourceUtils.getId(this.getContext(),"btn_copy")) {
            // An empty libaoCode means no code is available, so nothing is copied or reported and
            // a not-found toast is shown instead.
            if(!TextUtils.isEmpty(this.libaoCode)) {
                com.galneza.utils.ClipboardUtils.copy(this.getContext(), this.libaoCode);
                // The report is sent before the success toast appears; its result arrives later in
                // GiftCopyCallback.
                this.reportCopy();
                this.showToast("礼包码复制成功");
            } else {
                this.showToast("礼包码不存在");
            }
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose("libao dialog onCreate");
        View contentView = View.inflate(this.getContext(), ResourceUtils.getLayoutId(this.getContext(), "sj_libao_bind"), null);
        this.setContentView(contentView);
        // With cancelable off, the back key does not close the dialog; the two close buttons call
        // dismiss instead.
        this.setCancelable(false);
        // Obtained before any touch can arrive; onTouchEvent fetches it again after a dismiss.
        inputMethodManager=(InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.bindLayout = contentView.findViewById(ResourceUtils.getId(this.getContext(), "layout_bind"));
        this.libaoLayout = contentView.findViewById(ResourceUtils.getId(this.getContext(), "layout_libao_copy"));
        this.getLibaoButton = (Button)contentView.findViewById(ResourceUtils.getId(this.getContext(), "btn_get_libao"));
        this.closeButton = (ImageView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "iv_close"));
        this.closeButton2 = (ImageView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "iv_close_2"));
        this.sendCodeButton = (Button)contentView.findViewById(ResourceUtils.getId(this.getContext(), "btn_get_code"));
        this.phoneInput = (EditText)contentView.findViewById(ResourceUtils.getId(this.getContext(), "et_phone"));
        this.codeInput = (EditText)contentView.findViewById(ResourceUtils.getId(this.getContext(), "et_code"));
        this.copyButton = (TextView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "btn_copy"));
        this.libaoCodeView = (TextView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "tv_libaoma"));
        this.bindBackground = (ImageView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "iv_bind_bg"));
        this.libaoBackground = (ImageView)contentView.findViewById(ResourceUtils.getId(this.getContext(), "iv_libao_bg"));
        // Five clickable views share this dialog as their listener and are told apart by id in
        // onClick.
        this.closeButton.setOnClickListener(this);
        this.closeButton2.setOnClickListener(this);
        this.getLibaoButton.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        // A background image is loaded only when its URL is configured; otherwise the image from
        // the layout stays.
        if(!TextUtils.isEmpty(AppConfig.bindBackgroundUrl)) {
            TaskExecutor.getInstance().loadImage(AppConfig.bindBackgroundUrl, this.bindBackground, true);
        }

        if(!TextUtils.isEmpty(AppConfig.giftBackgroundUrl)) {
            TaskExecutor.getInstance().loadImage(AppConfig.giftBackgroundUrl, this.libaoBackground, true);
        }

    }

    /**
     * A dialog's onTouchEvent gets touches that no view consumed, so a tap on an empty part of the
     * dialog hides the soft keyboard when some view has focus; the event is still passed to the
     * superclass.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("onTouchEvent:"+event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                if (inputMethodManager == null)
                    inputMethodManager=(InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
