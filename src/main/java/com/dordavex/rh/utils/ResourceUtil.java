package com.dordavex.rh.utils;

import android.content.Context;

/**
 * Finds the app's resources by name; 0 when there is none.
 */
public class ResourceUtil {
    public static int getResourceId(Context context, String name, String type) {
        // The lookup is by name in the app's own package. An unknown name or type gives 0, not an
        // exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }
}
