package com.pridelor.libbase.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread: at once when already there, else posted.
 */
public final class MainThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /** Always posted, so it runs after the current main-thread work. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
