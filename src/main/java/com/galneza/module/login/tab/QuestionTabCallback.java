package com.galneza.module.login.tab;

/**
 * Receives QuestionTab's input only after it is trimmed and checked non-empty.
 */
public interface QuestionTabCallback {
    /** Asks for the account's security questions. */
    void onQuestionRequested(String userName);

    /** Resets the account's password with the answer to the question. */
    void submitQuestionReset(String userName, String question, String answer, String newPassword);
}
