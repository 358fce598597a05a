package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.component.PermissionCallback;

class AppInitListener implements PermissionCallback {
    final Context context;
    final DordavexRhManager sdk;

    AppInitListener(DordavexRhManager manager, Context subContext) {
        sdk = manager;
        context = subContext;
    }

    public void onComplete() {
        sdk.initApp(context);
    }
}
