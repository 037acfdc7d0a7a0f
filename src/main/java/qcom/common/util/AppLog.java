/*
 * Thin Logcat wrappers: the one-argument methods log under the fixed tag AppLog, while d and log
 * with two arguments use the caller's tag. Messages pass through String.valueOf, so a null message
 * is logged as the text null.
 */
package qcom.common.util;

import android.util.Log;

/**
 * Logcat output of the common library, under one tag unless the caller gives one.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
