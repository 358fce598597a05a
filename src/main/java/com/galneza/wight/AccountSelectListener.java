package com.galneza.wight;

/**
 * Told which account was picked in the AccountSelectDialog.
 */
public interface AccountSelectListener {
    /**
     * account is the row's string exactly as the list adapter holds it.
     */
    void onSelect(String account);
}
