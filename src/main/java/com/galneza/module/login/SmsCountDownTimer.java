/*
 * Drives the cooldown on the fragment's get-code button. Construction greys out and disables the
 * button and shrinks its text, each tick shows the remaining whole seconds, and finishing restores
 * the button and clears codeSent so that phone registration needs a fresh code.
 */
package com.galneza.module.login;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class SmsCountDownTimer extends CountDownTimer {
    final RegisterFragment owner;

    float originalTextSize = 0;

    public SmsCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
        originalTextSize = owner.codeButton.getTextSize();
        owner.codeButton.setTextSize(12);
        owner.codeButton.setClickable(false);
        owner.codeButton.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        owner.codeSent = false;
        owner.codeButton.setText("获取验证码");
        owner.codeButton.setClickable(true);
        owner.codeButton.setTextSize(14);
        owner.codeButton.setTextColor(owner.getActivity().getResources().getColor(ResourceUtils.getResId(owner.getActivity(), "sj_blue", "color")));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms shows "59S" and 999 ms shows "0S".
        owner.codeButton.setText(millisUntilFinished / 1000 + "S");
    }
}
