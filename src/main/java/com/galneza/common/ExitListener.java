package com.galneza.common;

/**
 * The game's callback for the exit dialog: ExitSuccess when the player leaves, fail when they stay.
 */
public interface ExitListener {

    void ExitSuccess(String msg);

    /**
     * fail means the player chose to stay, not that the exit broke.
     */
    void fail(String msg);
}
