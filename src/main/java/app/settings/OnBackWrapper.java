/*
 * Zero-argument function that forwards each call to the wrapped onBack function and then returns
 * Unit, adding no state or checks of its own.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnBackWrapper extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onBack;

    public OnBackWrapper(Function0<Unit> onBack) {
        super(0);
        this.$onBack = onBack;
    }

    @Override // Function0
    public final Unit invoke() {
        this.$onBack.invoke();
        return Unit.INSTANCE;
    }
}
