/*
 * Flips the element selected in the circuit editor and records the flip as a FlipCommand through
 * the simulator resolver. Nothing happens without a circuit screen and an editor. When both exist,
 * enableEngine runs whether or not an element is selected.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import commands.FlipCommand;
import app.circuit.ui.SelectedItem;
import app.simulator.CircuitScreen;
import app.circuit.ui.ElementAction;
import touch.TouchProvider;

public final class FlipComponentAction extends Lambda implements Function0 {
    public final LauncherViewModel presenter;

    public FlipComponentAction(LauncherViewModel launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object invoke() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            app.circuit.CircuitScreen circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                TouchProvider touchProvider = circuitEditor.touchProvider;
                // touchProvider must be initialised before this runs. If it is unset, an
                // UninitializedPropertyAccessException is thrown instead of the flip being
                // skipped.
                if (touchProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchProvider");
                    throw null;
                }
                SelectedItem touchTarget = touchProvider.selectedItem;
                // Only an ElementAction selection is flipped; any other selection type, or null,
                // falls through to enableEngine. The element is flipped before the command is
                // built and executed.
                if (touchTarget instanceof ElementAction) {
                    ElementAction elementAction = (ElementAction) touchTarget;
                    elementAction.element.flip();
                    circuitEditor.getApplication().simulatorResolver.execute(new FlipCommand(elementAction.element, circuitEditor));
                }
                circuitEditor.getCircuit().enableEngine();
            }
        }
        return Unit.INSTANCE;
    }
}
