/*
 * Completion listener that deletes a task's entry from the registry's taskResults map once the
 * task finishes, whatever the outcome, so cancelAll no longer sees it. BestEffortWriteCall.cleanup
 * attaches it right after inserting that entry.
 */
package api.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemover implements OnCompleteListener {
    public final PendingResultRegistry registry;
    public final TaskCompletionSource completionSource;

    public ListenerRemover(PendingResultRegistry registry, TaskCompletionSource completionSource) {
        this.registry = registry;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        this.registry.taskResults.remove(this.completionSource);
    }
}
