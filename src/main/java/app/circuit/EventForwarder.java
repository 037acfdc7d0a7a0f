/*
 * Kotlin Function1 callback that casts its argument to a ScopePanel and passes it to the captured
 * CircuitScreen's closeScope, returning Unit.
 */
package app.circuit;

import app.scope.ScopePanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that forwards a closed ScopePanel to its owner's CircuitScreen.closeScope.
 */
public final class EventForwarder extends Lambda implements Function1 {
    public final CircuitScreen owner;

    public EventForwarder(final CircuitScreen owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object object) {
        // Any argument that is not a ScopePanel makes this cast throw ClassCastException.
        final var it = (ScopePanel)object;
        this.owner.closeScope(it);
        return Unit.INSTANCE;
    }
}
