package com.galneza.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The SDK's log: every message goes to logcat under the tag "SjyxSDK" (or the caller's tag).
 */
public class Logger {
    private static final String TAG = "SjyxSDK";

    /**
     * d, debug, info, logInfo, print and log(Object) only differ in level (debug or info) and all
     * use the SjyxSDK tag.
     */
    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Logs under the caller's tag instead of SjyxSDK.
     */
    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Same level as logApiResult; only the "response: " prefix tells the two apart in logcat.
     */
    public static void logApiResponse(Object result) {
        Log.d(TAG, "response: " + result);
    }

    /** Logs a reply object (an ApiResult and its data) through its toString. */
    public static void logApiResult(Object result) {
        Log.d(TAG, "result: " + result);
    }

    /** A Throwable is logged with its stack trace, anything else as text. */
    public static void error(Object msg) {
        if (msg instanceof Throwable) {
            // getMessage may be null; String.valueOf turns that into the text "null" so Log.e
            // always gets a message.
            Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /**
     * exception, logException and logThrowable log identically at error level; trace logs the same
     * at warn level.
     */
    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logThrowable(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void trace(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideKeyboard(View view) {
        // The view must not be null; when the input service is unavailable nothing is hidden.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
