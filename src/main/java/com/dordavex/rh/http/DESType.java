package com.dordavex.rh.http;

/**
 * Tag of an RH request: the key its reply is decrypted with.
 */
public class DESType {
    /**
     * Both fields are public and start null.
     */
    public String key;
    public Type type;

    /**
     * GAME_BLEND is the only type.
     */
    public enum Type {
        GAME_BLEND
    }
}
