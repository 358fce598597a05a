package com.pelmetor.common;

/**
 * The game's callback for account events: onLogout when the player logs out or switches account.
 * A game overrides it; the base does nothing.
 */
public class UserApiListenerInfo {

    /**
     * With an empty body here, a game may override onLogout or leave it out.
     */
    public void onLogout(Object obj) {
    }
}
