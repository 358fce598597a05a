package com.galneza.common;

/**
 * The game's callback for a login or payment result. The SDK calls onSuccess with the result
 * (a LoginMessageInfo after login, "close" when the pay screen closes); a game overrides the
 * calls it wants, so the base does nothing.
 */
public class ApiListenerInfo {

    /**
     * Without an override, every result is ignored.
     */
    public void onSuccess(Object obj) {
    }
}
