package app.circuit;

import app.scope.ScopeWidget2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that forwards a closed ScopeWidget2 to its owner's CircuitScreen.closeScope.
 */
public final class EventForwarder extends Lambda implements Function1 {
    public final CircuitScreen owner;

    public EventForwarder(final CircuitScreen owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object object) {
        // Any other argument type throws ClassCastException.
        final var it = (ScopeWidget2)object;
        this.owner.closeScope(it);
        return Unit.INSTANCE;
    }
}
