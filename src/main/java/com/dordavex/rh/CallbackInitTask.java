/*
 * Hands application init to the current adapter, also calls onCreate when the context is an
 * Activity, and registers the manager's user listener for logout when one is set.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;

class CallbackInitTask implements Runnable {
    final Context context;

    final RhManager sdk;

    CallbackInitTask(RhManager manager, Context context) {
        sdk = manager;
        this.context = context;
    }

    public void run() {
        // Does nothing when no adapter has been selected yet.
        if (sdk.currentAdapter != null) {
            sdk.currentAdapter.onApplicationInit(context);
            if (context instanceof Activity) {
                sdk.currentAdapter.onCreate(((Activity) context));
            }
            if (sdk.userListener != null) {
                sdk.currentAdapter.setLogoutLisenter(sdk.userListener);
            }
        }
    }
}
