/*
 * Binds one Component to a callback so the pair can be passed where a no-argument action is
 * expected; each invoke hands the same captured component to onApply, so repeated calls apply it
 * again.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import xg.Component;

public final class ApplyComponentAction extends Lambda implements Function0 {
    public final Function1<Component, Unit> onApply;
    public final Component component;

    public ApplyComponentAction(final Function1<? super Component, Unit> onApply, final Component component) {
        this.onApply = (Function1<Component, Unit>) onApply;
        this.component = component;
        super(0);
    }

    @Override
    public final Object invoke() {
        this.onApply.invoke(this.component);
        return Unit.INSTANCE;
    }
}
