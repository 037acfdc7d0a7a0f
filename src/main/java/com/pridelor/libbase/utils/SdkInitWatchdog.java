/*
 * Reports a startup stall: start schedules one timeout task on a single background thread, and
 * unless cancel runs first, the task logs the main thread's stack and sends a timeout exception to
 * CrashReporter.
 */
package com.pridelor.libbase.utils;

import android.os.Looper;

import com.pridelor.libbase.error.SdkInitTimeOutException;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SdkInitWatchdog {

    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private static ScheduledFuture<?> timeoutFuture;
    private static volatile boolean cancelled = false;

    public static void start(long timeoutMs) {
        // A second start is ignored while a task is pending; only cancel clears it.
        if (timeoutFuture != null) return; // 防止重复启动
        timeoutFuture = executor.schedule(() -> {
            onTimeout();
        }, timeoutMs, TimeUnit.MILLISECONDS);
    }

    private static void onTimeout() {
        // 判断是否已取消
        if (!cancelled) {
            dumpMainThreadStack();
        }
    }

    public static void cancel() {
        // Setting the flag covers a task that has already started running; cancelled is never
        // reset, so after cancel a later start does nothing when its timeout fires.
        cancelled = true;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
    }

    private static void dumpMainThreadStack() {
        // Reads the stack from the watchdog thread, so it shows wherever the main thread was
        // blocked at the moment of timeout.
        Thread mainThread = Looper.getMainLooper().getThread();
        for (StackTraceElement element : mainThread.getStackTrace()) {
            QLog.debug("MainThreadStack", element.toString());
        }
        CrashReporter.report(new SdkInitTimeOutException("SdkInitWatchdog 初始化超时"));
    }
}
