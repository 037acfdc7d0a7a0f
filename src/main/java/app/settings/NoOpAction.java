package app.settings;

import ji.Unit;
import wi.Function0;
import xi.Lambda;

/**
 * Shared Function0 that does nothing.
 */
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE;

    static {
        INSTANCE = new NoOpAction(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction(final int arity) {
        super(arity);
    }
}
