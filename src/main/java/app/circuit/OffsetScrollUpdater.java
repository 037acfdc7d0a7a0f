/*
 * Kotlin Function1 callback that repositions the CircuitScreen's info label, offset from the
 * viewport's world height by both the captured ScopePanel's height and the label's own height. The
 * invoke argument is ignored.
 */
package app.circuit;

import app.scope.ScopePanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetScrollUpdater extends Lambda implements Function1 {
    public final CircuitScreen owner;
    public final ScopePanel event;

    public OffsetScrollUpdater(final CircuitScreen owner, final ScopePanel event) {
        super(1);
        this.owner = owner;
        this.event = event;
    }

    @Override
    public Object invoke(final Object object) {
        final var panel = this.owner.getInfoLabel();
        // Without an info label nothing moves. With world height 480, event height 100 and label
        // height 40, the first placeAt argument is 480 - 100 - 40 = 340.
        if (panel != null) {
            // place the panel above the event's widget
            panel.placeAt(this.owner.getStage().getViewport().getWorldHeight() - this.event.getHeight() - panel.getHeight(), this.owner.infoPadding());
        }
        return Unit.INSTANCE;
    }
}
