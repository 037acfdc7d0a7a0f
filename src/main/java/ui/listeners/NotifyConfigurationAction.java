/*
 * Hands the stored ScopeUserConfiguration to the state's current callback when invoked with any
 * non-null argument. It does nothing if that callback is null.
 */
package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.scope.ScopeUserConfiguration;

public final class NotifyConfigurationAction extends Lambda implements Function1 {
    public final NumericFieldState state;
    public final ScopeUserConfiguration configuration;

    public NotifyConfigurationAction(NumericFieldState state, ScopeUserConfiguration configuration) {
        super(1);
        this.state = state;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter(p1, "it");

        // The callback is read once into a local, so the null check and the call see the same
        // value.
        Function1 callback = this.state.callback;
        if (callback != null) {
            callback.invoke(this.configuration);
        }

        return Unit.INSTANCE;
    }

}
