package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogToggleCallback extends Lambda implements Function1 {
    public final g6.c_2 dialog;

    public DialogToggleCallback(g6.c_2 dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        // Throws if p1 is null or not a Boolean.
        boolean enabled = ((Boolean) p1).booleanValue();
        s4.c_2.t0(this.dialog, enabled);
        return Unit.INSTANCE;
    }

}
