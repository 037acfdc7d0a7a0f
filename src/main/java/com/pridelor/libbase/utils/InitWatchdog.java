/*
 * Watches one start step on the main thread. startWatchdog schedules a timeout on a single daemon
 * thread, and the watched code must call cancel before it fires. If it is not cancelled in time,
 * the main thread's stack at that moment is logged frame by frame and an SdkInitTimeOutException
 * is reported.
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

/**
 * Watches one step of the start on the main thread: when it is not cancelled in time, the main
 * thread's stack is logged and reported.
 */
public final class InitWatchdog {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "InitWatchdog");
        thread.setDaemon(true);
        return thread;
    });
    private static ScheduledFuture<?> pending;

    private InitWatchdog() {
    }

    public static synchronized void startWatchdog(long timeoutMs) {
        // Starting again drops any earlier pending timeout, so at most one timeout is scheduled at
        // a time.
        cancel();
        pending = executor.schedule(InitWatchdog::onTimeout, timeoutMs, TimeUnit.MILLISECONDS);
    }

    public static synchronized void cancel() {
        if (pending != null) {
            // false does not interrupt a timeout that has already begun; it still finishes logging
            // and reporting.
            pending.cancel(false);
            pending = null;
        }
    }

    private static void onTimeout() {
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            QLog.debug("InitWatchdog", element.toString());
        }
        CrashReporter.report(new SdkInitTimeOutException("InitWatchdog timeout"));
    }
}
