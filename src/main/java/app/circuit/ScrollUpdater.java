/*
 * Kotlin Function1 callback that places the CircuitScreen's info label at the viewport's world
 * height minus the label height, using the screen's info padding.
 */
package app.circuit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollUpdater extends Lambda implements Function1 {
    public final CircuitScreen owner;

    public ScrollUpdater(final CircuitScreen owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object object) {
        final var panel = this.owner.getInfoLabel();
        // Nothing happens when there is no label. With a height of 480 and a label of 40, the
        // label goes to 440.
        if (panel != null) {
            panel.placeAt(this.owner.getStage().getViewport().getWorldHeight() - panel.getHeight(), this.owner.infoPadding());
        }
        return Unit.INSTANCE;
    }
}
