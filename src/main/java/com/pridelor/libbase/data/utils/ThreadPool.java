/*
 * Runs tasks on one shared fixed pool of three threads, and further tasks queue until a thread
 * frees.
 */
package com.pridelor.libbase.data.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
