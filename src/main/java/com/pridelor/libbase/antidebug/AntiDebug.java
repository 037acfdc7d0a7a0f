/*
 * Starts one daemon thread that checks every three seconds whether a debugger is connected. Once
 * one is, the thread calls the current callback a single time and ends.
 */
package com.pridelor.libbase.antidebug;

import android.os.Debug;

/**
 * Watches for a debugger attaching to the app and tells the callback once.
 */
public final class AntiDebug {
    private static final long INTERVAL_MS = 3000;
    private static volatile IAntiDebugCallback callback;
    private static Thread watcher;

    private AntiDebug() {
    }

    public static synchronized void setAntiDebugCallback(IAntiDebugCallback antiDebugCallback) {
        callback = antiDebugCallback;
        // Later calls only swap the callback. The running watcher reads the callback at the moment
        // of detection, because the field is volatile.
        if (watcher != null) {
            return;
        }
        watcher = new Thread(() -> {
            try {
                while (!Debug.isDebuggerConnected()) {
                    Thread.sleep(INTERVAL_MS);
                }
                IAntiDebugCallback current = callback;
                if (current != null) {
                    current.beInjectedDebug();
                }
            } catch (InterruptedException ignored) {
            }
        }, "AntiDebug");
        watcher.setDaemon(true);
        watcher.start();
    }
}
