package com.pelmetor.common;

/**
 * The game's callback for the end of init.
 */
public interface InitListener {

    /**
     * A game implements these names as spelled; renaming either breaks it.
     */
    void Success(String msg);

    void fail(String msg);
}
