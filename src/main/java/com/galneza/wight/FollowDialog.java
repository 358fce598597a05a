/*
 * Shows a dialog where the user types an exchange code, which is compared with
 * AppConfig.followConfig.exchangeCode. onCreate inflates the layout, wires the close image and the
 * check button where each is found, and loads the configured background image when there is one. A
 * matching code notifies the callback set through setCallback and closes the dialog. Any other
 * outcome shows a long toast and keeps the dialog open. show also schedules a scroll back to the
 * top.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.task.QueueOrder;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

public class FollowDialog extends Dialog implements android.view.View.OnClickListener {

    private ImageView bgImage, closeImage;
    private Button checkButton;
    private EditText codeInput;
    ScrollView scrollView;

    private CodeVerifiedCallback callback;

    public FollowDialog(Context context) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
    }

    /**
     * Input arrives trimmed from onClick, and the checks run in order: empty input, then a missing
     * server code, then equality. For example, "abc" against a stored "abc" succeeds, while "ABC"
     * gets the mismatch toast because equals is case-sensitive.
     */
    private void checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入或粘贴兑换码", Toast.LENGTH_LONG).show();
        } else if (AppConfig.followConfig == null || TextUtils.isEmpty(AppConfig.followConfig.exchangeCode)) {
            Toast.makeText(getContext(), "服务器没有获取到兑换码，请重新登录", Toast.LENGTH_LONG).show();
        } else if (code.equals(AppConfig.followConfig.exchangeCode)) {
            // The callback is optional; without one, a correct code just closes the dialog.
            if (callback != null) {
                callback.onVerified();
            }
            dismiss();
        } else {
            Toast.makeText(getContext(), "兑换码错误,请重新输入", Toast.LENGTH_LONG).show();
        }
    }

    public void setCallback(CodeVerifiedCallback codeVerifiedCallback) {
        callback = codeVerifiedCallback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtils.getId(getContext(), "iv_close")) {
            dismiss();
        } else if (id == ResourceUtils.getId(getContext(), "btn_check")) {
            checkCode(codeInput.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), ResourceUtils.getLayout(getContext(), "sj_follow"), null);
        setContentView(view);
        scrollView = view.findViewById(ResourceUtils.getId(getContext(), "sv_bar"));
        bgImage = view.findViewById(ResourceUtils.getId(getContext(), "iv_follow_bg"));
        closeImage = view.findViewById(ResourceUtils.getId(getContext(), "iv_close"));
        checkButton = view.findViewById(ResourceUtils.getId(getContext(), "btn_check"));
        codeInput = view.findViewById(ResourceUtils.getId(getContext(), "et_code"));
        if (closeImage != null) {
            closeImage.setOnClickListener(this);
        }
        if (checkButton != null) {
            checkButton.setOnClickListener(this);
        }
        if (bgImage != null && AppConfig.followConfig != null && !TextUtils.isEmpty(AppConfig.followConfig.imageUrl)) {
            Logger.info("加载图片");
            // A TaskExecutor is created locally here for this single background image load.
            TaskExecutor imageLoader = TaskExecutor.create(3, QueueOrder.LIFO);
            imageLoader.display(AppConfig.followConfig.imageUrl, bgImage, true);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so scrollView is only assigned after this
        // call. The null check covers a layout without sv_bar.
        super.show();
        if (scrollView != null) {
            scrollView.postDelayed(new ScrollToTopRunnable(this), 400L);
        }
    }
}
