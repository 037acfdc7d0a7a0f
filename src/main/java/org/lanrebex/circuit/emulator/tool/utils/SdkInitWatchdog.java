/*
 * Runs a one-shot watchdog that records, in the "sdk_watchdog" preferences, that SDK
 * initialization did not finish within a time limit. start schedules a task on a shared
 * single-thread scheduler and keeps the context in a static field for that task to use.
 * markInitialized sets a volatile flag and cancels the pending task. When the task fires while the
 * flag is still false, it stores a boolean. A later run can read that boolean with hasInitTimeout,
 * or read and clear it with consumeInitTimeoutFlag.
 */
package org.lanrebex.circuit.emulator.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SdkInitWatchdog {

    /**
     * The timeout task of every start call runs on this one shared thread.
     */
    private static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    /**
     * Non-null from scheduling until markInitialized clears it. onTimeout does not clear it, so
     * after the timeout fires, later start calls schedule nothing.
     */
    private static ScheduledFuture<?> timeoutTask;
    /**
     * Replaced on every start call, even when no new task is scheduled, so the timeout writes
     * through the most recent context.
     */
    private static Context sContext;
    /**
     * Volatile so the scheduler thread sees a true value written by markInitialized from another
     * thread.
     */
    private static volatile boolean initialized = false;

    /**
     * 启动超时计时；已在计时时不会重复调度
     */
    public static void start(long timeoutMs, Context context) {
        sContext = context;
        if (timeoutTask != null) return;

        timeoutTask = scheduler.schedule(() -> {
            // Rechecked inside the task because markInitialized may run too late to cancel it but
            // before this line.
            if (!initialized) {
                onTimeout();
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * 标记 SDK 已初始化，并取消超时任务
     */
    public static void markInitialized() {
        initialized = true;
        ScheduledFuture<?> task = timeoutTask;
        if (task != null) {
            task.cancel(true);
            // Clearing the field lets a later start call schedule a fresh timeout.
            timeoutTask = null;
        }
    }

    /**
     * 超时回调
     */
    private static void onTimeout() {
        markTimeoutHappened(sContext);
    }

    // ---------------- 工具方法 ----------------

    private static void markTimeoutHappened(Context context) {
        // apply() commits asynchronously, and the flag persists until consumeInitTimeoutFlag
        // removes it.
        context.getSharedPreferences("sdk_watchdog", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("sdk_init_timeout", true)
                .apply();
    }

    public static boolean hasInitTimeout(Context context) {
        return context.getSharedPreferences("sdk_watchdog", Context.MODE_PRIVATE)
                .getBoolean("sdk_init_timeout", false);
    }

    /**
     * 读取并清除超时标记
     */
    public static boolean consumeInitTimeoutFlag(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences("sdk_watchdog", Context.MODE_PRIVATE);

        boolean timeout = sp.getBoolean("sdk_init_timeout", false);
        // Removing the key makes the next call return false until another timeout is recorded.
        if (timeout) {
            sp.edit().remove("sdk_init_timeout").apply();
        }
        return timeout;
    }
}
