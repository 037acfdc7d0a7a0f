/*
 * Shows toasts so that each new one cancels the one before it. The current toast is held in a
 * static field and is created and shown on the main thread, either directly or through a posted
 * runnable.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具: one toast at a time, shown on the main thread.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding an activity alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable showIt = () -> {
            // Cancelling inside the runnable makes the previous toast disappear at the moment the
            // new one is shown, even when the show was posted from another thread.
            cancel();
            current = Toast.makeText(app, text, duration);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            MAIN.post(showIt);
        }
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
