package com.galneza.module.login.contract;

import com.galneza.module.login2.FindPasswordPresenter;

import java.util.List;

/**
 * The account-recovery screen as login2.FindPasswordPresenter reports to it.
 */
public interface FindPasswordContractView {
    void setPresenter(FindPasswordPresenter presenter);

    /**
     * questions may be empty; QuestionTab then shows no question and blocks the reset.
     */
    void showQuestions(String userName, List<String> questions);

    /**
     * Follows the reset SMS, while showSuccess follows a completed reset.
     */
    void showTextSuccess(String message);

    void showSuccess(String message);

    void showError(String message);
}
