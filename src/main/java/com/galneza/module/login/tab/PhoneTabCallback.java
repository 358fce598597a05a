package com.galneza.module.login.tab;

/**
 * Receives PhoneTab's input only after it is trimmed and checked non-empty.
 */
public interface PhoneTabCallback {
    /** Asks for a reset SMS for the account and its bound phone. */
    void onVerifyRequested(String account, String phone);

    /** Resets the account's password with the SMS code. */
    void submitPhoneReset(String account, String phone, String code, String newPassword);
}
