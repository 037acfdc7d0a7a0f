/*
 * Runs tasks on a cached pool of daemon threads named sso-async, and runs tasks on the main
 * thread: at once when already there, otherwise posted to a main-looper Handler.
 */
package com.pridelor.libbase.login.sso.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录流程的线程切换: 网络请求放到后台线程, 回调回到主线程
 */
public final class AsyncUtils {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "sso-async");
        // Daemon threads do not keep the JVM running on their own.
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncUtils() {
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
