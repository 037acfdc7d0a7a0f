/*
 * Wraps a no-argument action so it can be passed on as another function; invoke runs it once and
 * returns Unit whatever the action returns.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda implements Function0 {
    public final Function0<Unit> action;

    public InvokeAction(final Function0<Unit> action) {
        this.action = action;
        super(0);
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
