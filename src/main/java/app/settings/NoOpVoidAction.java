/*
 * Stateless no-argument function kept as one static INSTANCE; calling it does nothing and returns
 * Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpVoidAction extends Lambda implements Function0 {
    public static final NoOpVoidAction INSTANCE;

    static {
        INSTANCE = new NoOpVoidAction(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpVoidAction(final int arity) {
        super(arity);
    }
}
