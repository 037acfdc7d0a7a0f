// Stand-in for RxEasyHttp's HttpLog (com.zhouyou.http), not served by a registry: request logging.
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {

    private static final String TAG = "RxEasyHttp";

    private HttpLog() {}

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
