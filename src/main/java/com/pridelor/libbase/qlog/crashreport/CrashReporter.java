/*
 * Static wrapper around the Bugly CrashReport SDK. init builds a UserStrategy and, if an
 * ExtraCallback is set, wires it in so each crash carries app-supplied key/values and bytes. It
 * then starts the SDK and stores the context. setDeviceId reuses that stored context, so it
 * expects init to have run. report logs every throwable to Logcat but forwards it to the SDK only
 * after init.
 */
package com.pridelor.libbase.qlog.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * 崩溃上报: hands crashes and caught exceptions to the crash SDK (Bugly), with the app's extra data.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static boolean initialized;
    private static Context context;

    private CrashReporter() {
    }

    public static void init(Context context, CrashConfig config) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        final ExtraCallback callback = config.callback;
        // Without a callback, the SDK uses its default crash handling and attaches no extra data.
        if (callback != null) {
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    return callback.getExtraMap(crashType, errorType, errorMessage, errorStack);
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    return callback.getExtraBytes(crashType, errorType, errorMessage, errorStack);
                }
            });
        }
        CrashReport.initCrashReport(context, strategy);
        CrashReporter.context = context;
        // Set last, so report forwards to the SDK only once initCrashReport has been called.
        initialized = true;
    }

    public static void setChannel(Context context, String channel) {
        CrashReport.setAppChannel(context, channel);
    }

    public static void setDeviceId(String deviceId) {
        CrashReport.setDeviceId(context, deviceId);
    }

    /** Reports a caught exception; before init (no consent yet) it is only logged. */
    public static void report(Throwable throwable) {
        Log.w(TAG, "report", throwable);
        if (initialized) {
            CrashReport.postCatchedException(throwable);
        }
    }

    public static class CrashConfig {
        /**
         * Read directly by init; null means crashes get no extra data.
         */
        private ExtraCallback callback;

        public void setCallback(ExtraCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Called while a crash is handled, with that crash's type, name, message and stack; the
     * returned map and byte array are attached to that report.
     */
    public interface ExtraCallback {
        Map<String, String> getExtraMap(int crashReportType, String errorName, String detailMessage, String errorStackTrace);

        byte[] getExtraBytes(int crashReportType, String errorName, String detailMessage, String errorStackTrace);
    }
}
