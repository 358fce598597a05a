package com.galneza.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.regex.Pattern;

/**
 * The app's manifest meta-data (rhappid, rhsdk, wxappid...).
 */
public class MetaDataUtils {
    /**
     * A leading 1, then 3-9, then nine digits: 13812345678 matches, while 12812345678 and
     * ten-digit numbers do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest declares no meta-data; callers treat that as absent.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 0 when absent or not a number. */
    public static int getMetaInt(Context context, String key) {
        Bundle data = metaData(context);
        if (data == null || !data.containsKey(key)) {
            return 0;
        }
        // A manifest number arrives as Integer; anything else is trimmed and parsed, so " 42 "
        // gives 42 and "abc" or "1.5" give 0.
        Object value = data.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "" when absent. */
    public static String getMetaString(Context context, String key) {
        Bundle data = metaData(context);
        if (data == null || data.get(key) == null) {
            return "";
        }
        // Non-text values come back as their text, e.g. 123 becomes "123".
        return String.valueOf(data.get(key));
    }

    public static String getMetaData(Context context, String key) {
        return getMetaString(context, key);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
