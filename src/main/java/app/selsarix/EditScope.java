/*
 * Gives an edit session its own coroutine scope, which carries the attribute being edited and an
 * optional edit listener. The scope's context joins the main-thread dispatcher with a job that the
 * caller must assign first, so coroutines launched here run on the UI thread and end when that job
 * is cancelled.
 */
package app.selsarix;

import attribute.LabelAttribute;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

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
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Reading the context before job is set throws the same uninitialized-property error
        // Kotlin raises for an unset lateinit field.
        Job currentJob = this.job;
        Job activeJob = null;
        if (currentJob != null) {
            activeJob = currentJob;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // Adding the job to the dispatcher yields a context with both elements.
        return CoroutineContext.Element.DefaultImpls.plus(mainDispatcher, activeJob);
    }
}
