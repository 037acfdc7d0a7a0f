/*
 * Holds the suspended state of the presenter's example-loading coroutine between resumptions. The
 * I$ and L$ fields keep that function's locals across its suspension point, and label records
 * where to continue. Resuming stores the result, sets the top bit of label and calls loadExamples
 * with this object. loadExamples then recognises the object as its own saved state instead of
 * starting over.
 */
package app.examples;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import java.util.Collection;
import java.util.List;

@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.examples.ExamplesPresenter", f = "ExamplesPresenter.kt", l = {185}, m = "getExampleItems")
public final class GetExampleItemsContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public ExamplesPresenter L$0;
    public List L$1;
    public String[] L$2;
    public String L$3;
    public String[] L$4;
    public Collection L$5;
    public String L$6;
    public Collection L$7;
    public Object result;
    public int label;
    public final ExamplesPresenter this$0;

    public GetExampleItemsContinuation(ExamplesPresenter examplesPresenter, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = examplesPresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadExamples((Continuation) this);
    }
}
