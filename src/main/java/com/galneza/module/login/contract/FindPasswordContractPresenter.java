package com.galneza.module.login.contract;

import android.content.Context;

/**
 * The account-recovery presenter (login2.FindPasswordPresenter): security question, reset SMS, reset by
 * phone code and reset by security answer.
 */
public interface FindPasswordContractPresenter {
    void start();

    void requestSecurityQuestion(Context context, String userName);

    void requestResetSms(Context context, String userName, String mobile);

    void requestPhoneReset(Context context, String userName, String mobile, String code, String newPassword);

    /**
     * question is sent back as given; QuestionTab passes the one it displayed.
     */
    void requestAnswerChangePassword(Context context, String userName, String question, String answer, String newPassword);

    /**
     * In FindPasswordPresenter this reaches only the most recent request.
     */
    void cancel();
}
