/*
 * Coroutine scope tied to one workspace item and context, whose coroutines run on the main
 * dispatcher under a job the caller assigns. The job field must be set before the scope is used,
 * because the coroutine context is built from it on every access.
 */
package app.items;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import workspace.WorkspaceItem;

public final class ItemScope implements CoroutineScope {
    public final Context context;
    public final WorkspaceItem currentItem;
    /**
     * The constructor leaves this unset, and reading the coroutine context while it is null throws
     * UninitializedPropertyAccessException.
     */
    public Job job;

    public ItemScope(Context context, WorkspaceItem item) {
        Intrinsics.checkNotNullParameter(item, "currentItem");
        this.context = context;
        this.currentItem = item;
    }

    @Override  // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        Job currentJob = this.job;
        if(currentJob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        mainDispatcher.getClass();
        // Coroutines launched in this scope become children of the job, so cancelling the job
        // cancels them.
        return CoroutineContext.Element.DefaultImpls.plus(mainDispatcher, currentJob);
    }
}
