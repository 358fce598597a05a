package com.galneza.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package (the SDK ships no R class of its own);
 * 0 when no resource has that name.
 */
public class ResourceUtils {

    public static int getIdentifier(Context context, String name, String type) {
        // A missing context or name gives 0, the same value as an unknown name, so callers check
        // one sentinel.
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * getResId, getResourceId and the three-argument getId are plain aliases of getIdentifier.
     */
    public static int getResId(Context context, String name, String type) {
        return getIdentifier(context, name, type);
    }

    public static int getResourceId(Context context, String name, String type) {
        return getIdentifier(context, name, type);
    }

    public static int getId(Context context, String name, String type) {
        return getIdentifier(context, name, type);
    }

    /** A view id. */
    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * The two-argument getters only fix the type: "id", "layout", "drawable", "dimen" or "string".
     */
    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDimen(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /** The string's text, or the name itself when there is no such string. */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // With no such string (or a null context, which also gives 0) the name itself is shown
        // instead of failing.
        return id == 0 ? name : context.getString(id);
    }
}
