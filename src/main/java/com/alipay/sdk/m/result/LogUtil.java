/*
 * Sends log text to Logcat, using the fixed tag except where log(tag, msg) names one.
 */
package com.alipay.sdk.m.result;

import android.util.Log;

/**
 * Logcat output of the pay and ad SDK code.
 */
public final class LogUtil {
    private static final String TAG = "mspl";

    private LogUtil() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Throwable t) {
        // Both Throwable overloads log at warning level under the fixed tag, with the stack trace.
        Log.w(TAG, t);
    }

    public static void printStackTrace(Throwable t) {
        Log.w(TAG, t);
    }
}
