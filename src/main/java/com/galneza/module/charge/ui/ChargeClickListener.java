/*
 * Guards and starts a platform-coin charge when the charge button is tapped. It reads the
 * fragment's account and password fields and the chosen amount, then hands them to the fragment's
 * presenter.
 */
package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.Toast;

class ChargeClickListener implements View.OnClickListener {


    final PlatformCoinChargeFragment fragment;

    ChargeClickListener(PlatformCoinChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String num = fragment.etNum.getText().toString().trim();
        String pwd = fragment.etPwd.getText().toString().trim();
        // Both inputs are trimmed first, so fields holding only whitespace count as empty.
        // selectedAmount stays 0 until a denomination is tapped, so having no amount also blocks
        // the payment.
        if ("".equals(num) || "".equals(pwd) || fragment.selectedAmount <= 0) {
            Toast.makeText(fragment.getActivity(), "未勾选金额或者账户密码错误", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The product passed is the row at selectedIndex, the same row whose rate priced the
        // chosen amount.
        fragment.presenter.startPayment(fragment.user.cid, fragment.selectedAmount, num, pwd, fragment.products.get(fragment.selectedIndex), fragment.paymentInfo);
    }
}
