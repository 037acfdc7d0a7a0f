package qcom.common.utils;

import android.util.Log;

/**
 * Logcat output of the pay screens.
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
