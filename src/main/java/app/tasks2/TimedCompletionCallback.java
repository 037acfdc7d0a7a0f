/*
 * Completion callback that reports a failure to the callback's c method or, on success, passes the
 * stored result to d. When waitForLatch is set, success first starts a CountdownWorker thread on
 * the task with the value 10 and a fresh latch. It then blocks the calling thread for up to two
 * seconds before delivering the result, whether or not the latch was released.
 */
package app.tasks2;

import app.tasks.CountdownWorker;

import c8.h_2;

import ec.f0_2;
import ec.r0_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import n9.j_2;

public final class TimedCompletionCallback implements h_2 {

    public final TaskQueue task;

    public final j_2 callback;

    public final boolean waitForLatch;

    public final f0_2 result;

    public TimedCompletionCallback(TaskQueue task, j_2 callback, boolean waitForLatch, f0_2 result) {
        this.task = task;
        this.callback = callback;
        this.waitForLatch = waitForLatch;
        this.result = result;
    }

    @Override
    public final void a(Exception e) {

        TaskQueue task = this.task;

        // A non-null exception is the only failure path, and d is never called for it.
        if (e != null) {

            callback.c(e);

        } else {

            if (waitForLatch) {

                // The latch starts at 1, so a single countDown releases the wait.
                CountDownLatch latch = new CountDownLatch(1);

                new Thread(new CountdownWorker(task, 10, latch)).start();

                TimeUnit unit = TimeUnit.SECONDS;

                ExecutorService executor = r0_2.a;

                boolean interrupted = false;

                // Wait up to two seconds for the worker, ignoring interrupts and restoring the flag afterwards.
                try {

                    long nanosRemaining = unit.toNanos(2);

                    long end = System.nanoTime() + nanosRemaining;

                    while (true) {

                        try {

                            // await returns false on timeout, and that value is ignored, so both
                            // release and timeout go on to deliver the result.
                            latch.await(nanosRemaining, TimeUnit.NANOSECONDS);

                            break;

                        } catch (InterruptedException e2) {

                            interrupted = true;

                            // After an interrupt, the wait resumes with only the time left. For
                            // example, an interrupt at 0.5 s leaves 1.5 s. Once the time left is
                            // zero or negative, await returns at once.
                            nanosRemaining = end - System.nanoTime();

                        }

                    }

                } finally {

                    if (interrupted) {

                        // Restores the interrupt status that was swallowed during the wait, so
                        // later code on this thread still sees it.
                        Thread.currentThread().interrupt();
                    }
                }

            }

            j_2 callback = this.callback;

            f0_2 result = this.result;

            // On success the result is delivered on the thread that called a, after any wait.
            callback.d(result);
        }
    }
}
