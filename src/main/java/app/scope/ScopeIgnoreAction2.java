package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeIgnoreAction2 extends Lambda implements Function1 {
    /**
     * A shared no-op callback that returns Unit.INSTANCE and ignores its argument.
     */
    public static final ScopeIgnoreAction2 INSTANCE = new ScopeIgnoreAction2(1);

    public ScopeIgnoreAction2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
