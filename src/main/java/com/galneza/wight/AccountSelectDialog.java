/*
 * Shows a cancelable dialog that lists account names in a ListView and sizes the window to the
 * login width and height dimensions. The constructor inflates the layout up front and stores the
 * accounts and the listener. onCreate then attaches the view, resizes the window and binds the
 * list. Item clicks go to an AccountItemClickListener built from this dialog.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galneza.utils.ResourceUtils;

public class AccountSelectDialog extends Dialog {
    private ListView accountList;

    private View contentView;
    private Context context;
    private String[] accounts;
    AccountSelectListener listener;

    public AccountSelectDialog(Context ctx, String[] accounts, AccountSelectListener listener) {
        super(ctx, ResourceUtils.getIdentifier(ctx, "Sj_MyDialog", "style"));
        this.context = ctx;
        this.listener = listener;
        this.accounts = accounts;
        contentView = LayoutInflater.from(ctx).inflate(ResourceUtils.getIdentifier(ctx, "sj_sel_accounts", "layout"), null);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(contentView);

        int width = context.getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_login_width"));
        int height = context.getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_login_height"));
        // The window attributes are changed after setContentView, so the fixed pixel sizes from
        // the dimension resources override the theme's default window size.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = width;
        param.height = height;
        getWindow().setAttributes(param);

        accountList = (ListView) findViewById(ResourceUtils.getIdentifier(context, "lv_accounts", "id"));
        int layout = ResourceUtils.getIdentifier(context, "sj_item_sel_account", "layout");
        // An ArrayAdapter given a layout id expects that item layout to be a TextView, and it
        // shows each array entry through toString.
        accountList.setAdapter(new ArrayAdapter<String>(context, layout, accounts));
        // A fully transparent 1 px divider leaves a one-pixel gap between rows without drawing a
        // visible line.
        accountList.setDivider(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        accountList.setDividerHeight(1);
        accountList.setOnItemClickListener(new AccountItemClickListener(this));
    }


}
