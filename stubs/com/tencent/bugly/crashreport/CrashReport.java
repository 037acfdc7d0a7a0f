// Stand-in for Tencent Bugly's CrashReport: no upload service; crashes and caught exceptions go to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Nothing is uploaded. initCrashReport chains a default handler that logs a crash with the device
 * id and the callback's extra map, then passes the crash to the earlier handler. With no callback
 * set, the crash is not logged here at all. onCrashHandleStart2GetExtraDatas is never called, and
 * caught exceptions are only logged with the channel.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static UserStrategy strategy;
    private static String deviceId;

    public static void initCrashReport(Context context, UserStrategy userStrategy) {
        strategy = userStrategy;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CrashHandleCallback callback = strategy == null ? null : strategy.callback;
            if (callback != null) {
                Map<String, String> extra = callback.onCrashHandleStart(CrashHandleCallback.CRASHTYPE_JAVA_CRASH,
                        throwable.getClass().getName(), String.valueOf(throwable.getMessage()), Log.getStackTraceString(throwable));
                Log.e(TAG, "crash on " + thread.getName() + " device " + deviceId + " extra " + extra, throwable);
            }
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }

    public static void setAppChannel(Context context, String channel) {
        if (strategy != null) strategy.appChannel = channel;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception, channel " + (strategy == null ? null : strategy.appChannel), throwable);
    }

    public static class UserStrategy {
        private CrashHandleCallback callback;
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
        }
    }

    public abstract static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
