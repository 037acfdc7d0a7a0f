package app.circuit;

import app.scope.ScopeWidget2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetScrollUpdater extends Lambda implements Function1 {
    public final CircuitScreen owner;
    public final ScopeWidget2 event;

    public OffsetScrollUpdater(final CircuitScreen owner, final ScopeWidget2 event) {
        super(1);
        this.owner = owner;
        this.event = event;
    }

    @Override
    public Object invoke(final Object object) {
        // Does nothing while infoPanel is null. Example: stage 1000, event 200, panel 300 gives
        // 500.
        final var panel = this.owner.infoPanel;
        if (panel != null) {
            // place the panel above the event's widget
            panel.scrollTo(this.owner.stage.bounds.height - this.event.height - panel.height, this.owner.getPadding());
        }
        return Unit.INSTANCE;
    }
}
