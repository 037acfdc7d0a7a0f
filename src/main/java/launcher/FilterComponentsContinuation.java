/*
 * Holds the suspended state of LauncherViewModel.filterAvailableComponents so that the function
 * can be resumed. On resumption, invokeSuspend records the result and calls
 * filterAvailableComponents again, passing this object as its continuation. The public fields are
 * left for that function to read and write.
 */
package launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import catalog.ComponentInfo;

import java.util.Iterator;
import java.util.List;

/* compiled from: LauncherPresenter.kt */
@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.launcher.LauncherPresenter", f = "LauncherPresenter.kt", l = 962, m = "filterAvailableComponents")
public final class FilterComponentsContinuation extends ContinuationImpl {
    public int flags;
    public Iterator iterator;
    public List components;
    public ComponentInfo target;
    public LauncherViewModel presenter;
    public final LauncherViewModel owner;
    public Object result;

    public FilterComponentsContinuation(LauncherViewModel launcherPresenter, Continuation<? super FilterComponentsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = launcherPresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags to mark this call as a resumption, while the lower bits stay
        // as they were.
        this.flags |= Integer.MIN_VALUE;
        return LauncherViewModel.filterAvailableComponents(this.owner, this);
    }
}
