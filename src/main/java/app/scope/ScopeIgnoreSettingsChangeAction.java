package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeIgnoreSettingsChangeAction extends Lambda implements Function1 {
    /**
     * A shared no-op callback that returns Unit.INSTANCE and ignores its argument.
     */
    public static final ScopeIgnoreSettingsChangeAction INSTANCE = new ScopeIgnoreSettingsChangeAction(1);

    public ScopeIgnoreSettingsChangeAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
