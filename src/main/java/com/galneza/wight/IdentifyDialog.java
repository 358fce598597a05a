/*
 * Shows one dialog that either binds a phone number with an SMS code or submits a real name and ID
 * number, reusing the same input fields for both forms. toggleMode rebuilds those fields for the
 * form chosen by isRealNameMode, and onCreate picks the starting form from the constructor's mode.
 * Clicks go through onClick to submit, requestSmsCode, toggleMode or the listener's onCancel.
 * Server replies arrive in SendCodeCallback, PhoneBindCallback and NameVerifyCallback, which use
 * the package-visible toastView and listener fields to report back.
 */
package com.galneza.wight;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.AccountClient;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.MetaDataUtils;
import com.galneza.utils.ResourceUtils;

import java.util.HashMap;

public class IdentifyDialog extends BaseDialog implements View.OnClickListener {
   /**
    * True while the name and ID form is shown; submit and toggleMode branch on it, and onCreate
    * presets it.
    */
   private boolean isRealNameMode = false;
   private TextView titleView;
   private EditText nameInput;
   private EditText idInput;
   private EditText codeInput;
   private TextView regulationView;
   private Button identifyButton;
   private TextView switchView;
   private Button sendCodeButton;
   private Button closeButton;
   InputMethodManager inputMethodManager;
   private ImageView nameIcon;
   private ImageView idIcon;
   /**
    * Status line for this dialog's messages; SendCodeCallback and PhoneBindCallback also write
    * server messages into it.
    */
   TextView toastView;
   /**
    * May stay null: onClick checks it, but PhoneBindCallback and NameVerifyCallback call onConfirm
    * on it without a check, so it must be set before a request succeeds.
    */
   IdentifyDialogListener listener;
   /**
    * Read only in onCreate: 2 starts the real-name form alone, 1 the phone form alone with the
    * regulation text hidden, and any other value the real-name form with the switch link shown.
    */
   private int mode;
   PayServiceProxy service;
   private TextView serviceView;

    /**
     * mode only takes effect when onCreate runs, on the first show.
     */
    public IdentifyDialog(Context context, int mode) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.mode = mode;
        this.service = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    /**
     * In the phone form nameInput holds the phone number, so the number is read from it. The
     * waiting text is shown first and replaced if the number is empty or fails isMobileNumber;
     * otherwise SendCodeCallback later replaces it with the server's message or the error's.
     */
    private void requestSmsCode() {
        this.toastView.setText("正在获取，请稍后");
        final UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        String phone = this.nameInput.getText().toString().trim();
        if(!TextUtils.isEmpty(phone) && MetaDataUtils.isMobileNumber(phone)) {
            HashMap params = ParamBuilder.uidMobileParams(this.getContext(), AppConfig.appId, userInfo.cid, phone);
            CommonUtils.beforeRequest();
            AccountClient.getInstance().getBindPhoneCode(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new SendCodeCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
        } else {
            this.toastView.setText("电话号码格式错误");
        }

    }

    /**
     * The positive button's listener does nothing, so choosing it only closes the alert. The
     * negative button forwards onCancel to the listener.
     */
    private void showErrorDialog(String msg) {
        (new android.app.AlertDialog.Builder(this.getContext())).setTitle("实名制失败").setMessage(msg + "\n重新填写信息？").setPositiveButton("确定", new ConfirmClickListener(this)).setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }

    /**
     * Which request is sent depends on isRealNameMode. When false, nameInput holds the phone number
     * and codeInput the SMS code. When true, nameInput holds the name and idInput the ID number.
     * Both fields must be non-empty or only the toast text changes.
     */
    private void submit() {
        final UserInfo userInfo;
        String nameText;
        if(!this.isRealNameMode) {
            userInfo = UserManager.getInstance().getCurrentUser();
            nameText = this.nameInput.getText().toString().trim();
            String codeStr = this.codeInput.getText().toString().trim();
            if(!TextUtils.isEmpty(nameText) && !TextUtils.isEmpty(codeStr)) {
                HashMap params = ParamBuilder.smsCodeParams(this.getContext(), userInfo.cid, codeStr, nameText, AppConfig.appId);
                // On success PhoneBindCallback sets AppConfig.bundMobile and calls
                // listener.onConfirm; otherwise it puts the server message in toastView.
                AccountClient.getInstance().bindPhone(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new PhoneBindCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
            } else {
                this.toastView.setText("电话号码格式错误");
            }
        } else {
            userInfo = UserManager.getInstance().getCurrentUser();
            nameText = this.nameInput.getText().toString().trim();
            String idNumber = this.idInput.getText().toString().trim();
            if(!TextUtils.isEmpty(nameText) && !TextUtils.isEmpty(idNumber)) {
                HashMap params = ParamBuilder.realNameParams(this.getContext(), AppConfig.appId + "", AppConfig.agent, userInfo.cid, nameText, idNumber);
                // On success NameVerifyCallback clears AppConfig.validateConfig.logOn.isForce and
                // calls listener.onConfirm; on failure it shows a Toast, not the status line.
                AccountClient.getInstance().validateIdCard(AppConfig.appId + "", AppConfig.appKey, params).subscribe(new NameVerifyCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
            } else {
                this.toastView.setText("名字或者证件号码格式错误");
            }
        }

    }

    /**
     * Flips isRealNameMode and rebuilds the shared fields for the new form. Every input is cleared,
     * so text typed in one form never carries over to the other.
     */
    private void toggleMode() {
        String title;
        if(!this.isRealNameMode) {
            this.isRealNameMode = true;
            title = this.getContext().getString(ResourceUtils.getStringId(this.getContext(), "sj_real_name"));
            if(!TextUtils.isEmpty(title)) {
                // Removes every occurrence of a fixed literal from the title resource; a null or
                // empty title is set unchanged.
                title = title.replace("示例平台", "");
            }


            this.titleView.setText(title);
            this.nameIcon.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_name"));
            this.idIcon.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_id"));
            this.nameInput.setText("");
            this.nameInput.setHint("请填写姓名");
            // The keyboard type of the shared field follows the form: plain text for a name here,
            // numbers for a phone number in the other branch.
            this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            this.idInput.setText("");
            this.idInput.setVisibility(View.VISIBLE);
            this.codeInput.setText("");
            // The SMS code row is GONE in this form, so it takes no space while the ID row is
            // shown.
            this.codeInput.setVisibility(View.GONE);
            Resources res = this.getContext().getResources();
            String rule = res.getString(ResourceUtils.getStringId(this.getContext(), "sj_xianzhi"));
            // The allowed-character set comes from the sj_xianzhi string resource; it limits the
            // ID-number field, which is hidden on the phone form.
            this.idInput.setKeyListener(DigitsKeyListener.getInstance(rule));
            // The real-name form has no SMS step, so the send button is hidden; the switch label
            // names the form it would change to.
            this.sendCodeButton.setVisibility(View.GONE);
            this.switchView.setText("手机验证");
            // Clears any message left from the other form.
            this.toastView.setText("");
        } else {
            this.isRealNameMode = false;
            title = this.getContext().getString(ResourceUtils.getStringId(this.getContext(), "sj_mobile_registration"));
            if(!TextUtils.isEmpty(title)) {
                title = title.replace("示例平台", "");
            }

            this.titleView.setText(title);
            this.nameIcon.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_phone_num"));
            this.idIcon.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_sms_verification"));
            this.nameInput.setText("");
            this.nameInput.setHint("请填写手机号码");
            this.nameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.idInput.setText("");
            // INVISIBLE rather than GONE keeps the ID row's space, so the layout does not
            // shift between forms.
            this.idInput.setVisibility(View.INVISIBLE);
            this.codeInput.setText("");
            this.codeInput.setVisibility(View.VISIBLE);
            this.sendCodeButton.setVisibility(View.VISIBLE);
            this.switchView.setText("实名认证");
            this.toastView.setText("");
        }

    }

    /**
     * Replaces any earlier listener; the same object then gets onConfirm from the callbacks and
     * onCancel from the close button and the error alert.
     */
    public void setListener(IdentifyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect before onCreate, since closeButton is only found there, so call it after the
     * dialog has been shown.
     */
    public void setCloseVisible(boolean visible) {
        if(this.closeButton != null) {
            if(visible) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Drops the input-method reference. onTouchEvent uses it, and fetches it again if the dialog
     * is shown again (onCreate runs only on the first show).
     */
    public void dismiss() {
        this.inputMethodManager=null;
        super.dismiss();
    }

    /**
     * The close button does not dismiss the dialog; it only calls listener.onCancel, so closing is
     * left to the listener, and with no listener set the click does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResourceUtils.getId(this.getContext(), "btn_bind_identify")) {
            this.submit();
        } else if(id == ResourceUtils.getId(this.getContext(), "btn_rn_close")) {
            if(this.listener != null) {
                this.listener.onCancel(this);
            }
        } else if(id == ResourceUtils.getId(this.getContext(), "tv_rn_change")) {
            this.toggleMode();
        } else if(id == ResourceUtils.getId(this.getContext(), "btn_rn_send")) {
            this.requestSmsCode();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtils.getLayoutId(this.getContext(), "sjdialog_identify"));
        // With cancelable off, the back key does not close the dialog, leaving the close button
        // and the listener as the way out.
        this.setCancelable(false);
        this.identifyButton = (Button)this.findViewById(ResourceUtils.getId(this.getContext(), "btn_bind_identify"));
        this.closeButton = (Button)this.findViewById(ResourceUtils.getId(this.getContext(), "btn_rn_close"));
        this.switchView = (TextView)this.findViewById(ResourceUtils.getId(this.getContext(), "tv_rn_change"));
        this.sendCodeButton = (Button)this.findViewById(ResourceUtils.getId(this.getContext(), "btn_rn_send"));
        this.nameInput = (EditText)this.findViewById(ResourceUtils.getId(this.getContext(), "et_rn_name"));
        this.idInput = (EditText)this.findViewById(ResourceUtils.getId(this.getContext(), "et_rn_id"));
        this.codeInput = (EditText)this.findViewById(ResourceUtils.getId(this.getContext(), "et_verification_code"));
        this.titleView = (TextView)this.findViewById(ResourceUtils.getId(this.getContext(), "tv_rn_title"));
        this.regulationView = (TextView)this.findViewById(ResourceUtils.getId(this.getContext(), "tvRegulation"));
        this.toastView = (TextView)this.findViewById(ResourceUtils.getId(this.getContext(), "tv_rn_toast"));
        this.serviceView = (TextView)this.findViewById(ResourceUtils.getId(this.getContext(), "tv_kefu"));
        this.nameIcon = (ImageView)this.findViewById(ResourceUtils.getId(this.getContext(), "iv_rn_name"));
        this.idIcon = (ImageView)this.findViewById(ResourceUtils.getId(this.getContext(), "iv_rn_id"));
        // Four views share this dialog as their click listener and are told apart by id in
        // onClick.
        this.identifyButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.switchView.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        // The service number is shown only when it is configured and the layout has tv_kefu.
        if(!TextUtils.isEmpty(AppConfig.servicePhone) && this.serviceView != null) {
            this.serviceView.setText(AppConfig.servicePhone);
        }

        // The greeting needs a current user; without one the regulation text keeps its layout
        // content.
        if(this.regulationView != null && UserManager.getInstance().getCurrentUser() != null) {
            this.regulationView.setText("亲爱的" + UserManager.getInstance().getCurrentUser().getUserName() + "，" + this.getContext().getString(ResourceUtils.getStringId(this.getContext(), "sj_state_regulation")));
        }

        // isRealNameMode is preset to the opposite of the wanted form, because toggleMode flips it
        // before drawing.
        if(this.mode == 2) {
            this.isRealNameMode = false;
            this.toggleMode();
            this.switchView.setVisibility(View.GONE);
        } else if(this.mode == 1) {
            this.isRealNameMode = true;
            this.toggleMode();
            // Here regulationView is hidden without the null test used above, so mode 1 needs
            // tvRegulation in the layout; INVISIBLE keeps its space.
            this.regulationView.setVisibility(View.INVISIBLE);
            this.switchView.setVisibility(View.GONE);
        } else {
            this.isRealNameMode = false;
            this.toggleMode();
        }

        // Obtained last, after the layout is built. onTouchEvent fetches it again after a dismiss.
        this.inputMethodManager=(InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Touches not consumed by any view reach here; on ACTION_DOWN with a focused view the soft
     * keyboard is hidden, and then the event goes to the superclass.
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
