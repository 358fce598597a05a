/*
 * Once the permission step completes, continues app initialisation through RhManager.accessInitApp
 * with the stored context.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.component.PermissionCallback;

class AppInitListener implements PermissionCallback {
    final Context context;
    final RhManager sdk;

    AppInitListener(RhManager manager, Context context) {
        sdk = manager;
        this.context = context;
    }

    public void onComplete() {
        RhManager.accessInitApp(sdk, context);
    }
}
