package app.selsarix;

import bf.LabelAttribute;

import kotlin.coroutines.CoroutineContext;

import ql.CoroutineScope;
import ql.Dispatchers;
import ql.Job;
import ql.MainCoroutineDispatcher;

import vl.MainDispatcherLoader;

import kotlin.jvm.internal.Intrinsics;

import xl.DefaultScheduler;

public final class EditScope implements CoroutineScope {
    public EditListener callback;
    public final LabelAttribute editAttribute;
    public Job job;

    public EditScope(LabelAttribute labelAttribute) {
        Intrinsics.checkNotNullParameter(labelAttribute, "editAttribute");
        this.editAttribute = labelAttribute;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // defaultDispatcher is read but not put in the returned context.
        DefaultScheduler defaultDispatcher = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a;
        // job must be assigned before the scope is first used; while it is unset, this throws
        // instead of returning a context.
        Job currentJob = this.job;
        Job activeJob = null;
        if (currentJob != null) {
            activeJob = currentJob;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // Coroutines started here run on the main dispatcher under job, so cancelling job cancels
        // them all.
        return CoroutineContext.Element.a_3.d(mainDispatcher, activeJob);
    }
}
