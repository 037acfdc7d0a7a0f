/*
 * Holds the executor for background work, falling back to DialogUtils' shared I/O executor when
 * given null.
 */
package app.data;

import helpers.DialogUtils;

import java.util.concurrent.Executor;

public final class TaskExecutor {

    public final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor != null ? executor : DialogUtils.ioExecutor;
    }
}
