/*
 * Shows a customer service prompt whose text and buttons depend on AppConfig.customerServiceInfo.
 * onCreate must find the message view and both buttons before bindData runs, because bindData
 * writes to them. For TYPE_QQ the dialog shows a tips string formatted with the contact's "QQ"
 * value and a single wider confirm button. For TYPE_URL both buttons are shown, and confirm opens
 * the contact's "url" through a browser chooser. Either button then dismisses the dialog.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.galneza.config.AppConfig;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

public class CustomerServiceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private TextView tipsView;
    private Button confirmButton, cancelButton;
    private String type;//1：QQ跳转 2：网页跳转
    private String url;

    public static final String TYPE_QQ = "1";
    public static final String TYPE_URL = "2";

    public CustomerServiceDialog(Context context) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "sjdialog_customer", "layout"), null);
    }

    private void bindData() {
        // Nothing is bound unless the info exists, its state is "1" and it carries data. Click
        // listeners are attached only inside this branch, so otherwise the buttons have no click
        // handling.
        if (AppConfig.customerServiceInfo != null && "1".equals(AppConfig.customerServiceInfo.state)) {
            if (AppConfig.customerServiceInfo.data != null) {
                type = AppConfig.customerServiceInfo.data.type;
                // A type other than TYPE_QQ or TYPE_URL leaves tips empty and the buttons as
                // inflated.
                String tips = "";
                JsonObject contact = AppConfig.customerServiceInfo.data.contact;
                Logger.error(contact + "---------");
                if (TYPE_QQ.equals(type)) {
                    if (contact != null) {
                        String qq = contact.get("QQ").getAsString();
                        Logger.warn(contact.toString() + "--->" + qq);
                        // The sj_kefu_qq_tips string is used as a format with the QQ value as its
                        // argument. With a null contact the tips stay empty.
                        tips = context.getResources().getString(ResourceUtils.getIdentifier(context, "sj_kefu_qq_tips", "string"), qq);
                    }
                    confirmButton.setText(ResourceUtils.getString(context, "sj_kefu_i_know"));
                    cancelButton.setVisibility(View.GONE);
                    // The existing LayoutParams object is changed in place, so the new width (95
                    // dp converted to pixels) only takes effect after the requestLayout below.
                    ViewGroup.LayoutParams layoutParams = confirmButton.getLayoutParams();
                    layoutParams.width = CommonUtils.dip2px(context, 95.0F);
                } else if (TYPE_URL.equals(type)) {
                    if (contact != null) {
                        url = contact.get("url").getAsString();
                    }
                    tips = context.getResources().getString(ResourceUtils.getIdentifier(context, "sj_kefu_tips", "string"));
                    confirmButton.setText(ResourceUtils.getString(context, "sj_yes_1"));
                    ViewGroup.LayoutParams layoutParams = confirmButton.getLayoutParams();
                    layoutParams.width = CommonUtils.dip2px(context, 60.0F);
                    cancelButton.setVisibility(View.VISIBLE);
                }
                // This is needed because both branches change the confirm button's width through
                // its LayoutParams without calling setLayoutParams.
                confirmButton.requestLayout();
                tipsView.setText(tips);
                confirmButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
            }

        }
    }

    private void openBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // resolveActivity returns null when no app handles the view intent. In that case
                // nothing is started, rather than throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            } catch (Exception ex) {
                Log.i("dd", "url Exception is " + ex.getMessage());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Ids are compared with values looked up by name at click time. Confirm dismisses for
        // every type and opens the browser only for TYPE_URL, using the url stored by bindData.
        int id = v.getId();
        if (id == ResourceUtils.getIdentifier(context, "btn_sure", "id")) {
            if (TYPE_URL.equals(type)) {
                openBrowser(url);
            }
            dismiss();
        } else if (id == ResourceUtils.getIdentifier(context, "btn_cancel", "id")) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        tipsView = (TextView) contentView.findViewById(ResourceUtils.getIdentifier(context, "tv_msg", "id"));
        confirmButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(context, "btn_sure", "id"));
        cancelButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(context, "btn_cancel", "id"));
        bindData();
    }
}
