/*
 * Hands out two shared static executors: a single background thread for disk work and a poster
 * onto the main looper.
 */
package com.pridelor.libbase;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: disk work on one background thread, results on the main thread.
 */
public class AppExecutors {
    /**
     * One thread, so disk tasks run one at a time in the order they were submitted.
     */
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor();
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main looper, so commands run on the UI thread whichever thread calls
        // execute.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts rather than runs directly, so a call from the main thread still runs the
            // command later, after the current message.
            handler.post(command);
        }
    };

    public Executor diskIO() {
        return DISK_IO;
    }

    public Executor mainThread() {
        return MAIN_THREAD;
    }
}
