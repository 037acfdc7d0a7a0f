/*
 * Moves ad work between threads. A Handler on the main looper runs callbacks. A cached pool of
 * daemon threads named qad-poster runs background tasks and grows as needed.
 */
package com.pridelor.libbase.adlibrary.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告模块的线程切换: 回调投递到主线程, 耗时任务放到后台线程
 */
public final class ThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "qad-poster");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoster() {
    }

    /** 投递到主线程, 总在下一轮消息执行 */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** 在主线程执行: 已在主线程时立即执行 */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Same as runInBackground; both hand the task to the shared pool.
     */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
