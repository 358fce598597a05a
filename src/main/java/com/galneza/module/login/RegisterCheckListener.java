/*
 * Maps the two registration-type radio buttons onto RegisterFragment's modes: the phone button
 * sets regType to TYPE_PHONE and the account button sets it to TYPE_ACCOUNT, and each then calls
 * switchRegType to show the matching layout. Any other checked id is ignored.
 */
package com.galneza.module.login;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class RegisterCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterFragment owner;

    RegisterCheckListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getResId(owner.getActivity(), "rbtn_phone_reg", "id")) {
            owner.regType = RegisterFragment.TYPE_PHONE;
            owner.switchRegType(owner.regType);
        } else if (checkedId == ResourceUtils.getResId(owner.getActivity(), "rbtn_sj_reg", "id")) {
            owner.regType = RegisterFragment.TYPE_ACCOUNT;
            owner.switchRegType(owner.regType);
        }
    }
}
