package com.pridelor.libbase.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具.
 */
public final class MainThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
