package app.tasks;

import android.os.Handler;
import android.os.Looper;

/** Runs posted work on the main thread. */
public final class TaskDispatcher {
    public static final TaskDispatcher instance = new TaskDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
