/*
 * Called by FollowDialog when the entered exchange code matches the configured code.
 */
package com.galneza.wight;

public interface CodeVerifiedCallback {
    void onVerified();
}
