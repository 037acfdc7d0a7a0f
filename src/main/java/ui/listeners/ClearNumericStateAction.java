/*
 * Resets a shared NumericFieldState by dropping its callback and emptying both of its maps. The
 * argument is only checked for null.
 */
package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearNumericStateAction extends Lambda implements Function1 {
    public final NumericFieldState state;

    public ClearNumericStateAction(NumericFieldState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter(p1, "it");
        // Afterwards, NotifyConfigurationAction on this state does nothing, because it skips a
        // null callback.
        this.state.callback = null;
        this.state.activeSwitches.clear();
        this.state.analyzeViews.clear();
        return Unit.INSTANCE;
    }
}
