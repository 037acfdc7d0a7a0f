package app.scope;

import core.Unit2;
import functions.Function1;
import runtime.Lambda;

public final class ScopeIgnoreAction4 extends Lambda implements Function1 {
    /**
     * A shared no-op callback that returns Unit2.INSTANCE and ignores its argument.
     */
    public static final ScopeIgnoreAction4 INSTANCE = new ScopeIgnoreAction4(1);

    public ScopeIgnoreAction4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit2.INSTANCE;
    }
}
