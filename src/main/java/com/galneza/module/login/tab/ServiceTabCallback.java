package com.galneza.module.login.tab;

/**
 * Gets the values ServiceTab was constructed with, unchanged.
 */
public interface ServiceTabCallback {
    void callService(String phone);

    void openQq(String qq);
}
