// Stand-in for the Alipay SDK's statistics logger (its upload service is not rebuilt): errors go to the device log.
package com.alipay.sdk.m.stats;

import android.util.Log;

import com.alipay.sdk.m.biz.PayContext;

public class StatLogger {
    public static void logError(PayContext context, String type, String name, Throwable error) {
        Log.e("mspl", type + " " + name, error);
    }
}
