package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.Toast;

class ChargeClickListener implements View.OnClickListener {


    final PlatformCoinChargeFragment f;

    ChargeClickListener(PlatformCoinChargeFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        String num = f.etNum.getText().toString().trim();
        String pwd = f.etPwd.getText().toString().trim();
        // Blocks the charge until an account, a password and a positive amount are all present.
        if ("".equals(num) || "".equals(pwd) || f.selectedAmount <= 0) {
            Toast.makeText(f.getActivity(), "未勾选金额或者账户密码错误", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // selectedIndex picks the product template that matches the denomination row shown.
        f.presenter4.startPayment(f.user.cid, f.selectedAmount, num, pwd, f.products.get(f.selectedIndex), f.paymentInfo);
    }
}
