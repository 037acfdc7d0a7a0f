/*
 * Rotates the editor's selected element by 90 and records the change as a RotateCommand through
 * the simulator resolver. Locked elements, and selections that are not an ElementAction, are left
 * untouched. Even so, enableEngine runs whenever an editor exists.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import commands.RotateCommand;
import app.circuit.ui.SelectedItem;
import app.resource.ComponentView;
import app.simulator.CircuitScreen;
import app.circuit.ui.ElementAction;
import touch.TouchProvider;

public final class RotateComponentAction extends Lambda implements Function0 {
    public final LauncherViewModel presenter;

    public RotateComponentAction(LauncherViewModel launcherPresenter) {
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
                // An unset touchProvider throws UninitializedPropertyAccessException instead of
                // the rotation being skipped.
                if (touchProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchProvider");
                    throw null;
                }
                SelectedItem touchTarget = touchProvider.selectedItem;
                if (touchTarget instanceof ElementAction) {
                    ElementAction elementAction = (ElementAction) touchTarget;
                    if (!elementAction.element.isLocked()) {
                        ComponentView element = elementAction.element;
                        // The element is rotated first, and only then is the command built from it
                        // and executed.
                        element.rotate(90);
                        circuitEditor.getApplication().simulatorResolver.execute(new RotateCommand(element, circuitEditor));
                    }
                }
                circuitEditor.getCircuit().enableEngine();
            }
        }
        return Unit.INSTANCE;
    }
}
