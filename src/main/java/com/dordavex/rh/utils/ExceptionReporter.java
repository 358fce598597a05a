package com.dordavex.rh.utils;

import android.util.Log;

/**
 * The blend layer's log: debug/log and the log* family write to logcat under "blend"; report
 * writes a caught exception or an error note.
 */
public class ExceptionReporter {
    private static final String TAG = "blend";

    public static void debug(String msg) {
        // The concatenation logs a null msg as the text "null".
        Log.d(TAG, "" + msg);
    }

    public static void log(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static void report(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void report(Throwable e) {
        // Passing the Throwable makes logcat print its stack trace.
        Log.e(TAG, "" + e, e);
    }
}
