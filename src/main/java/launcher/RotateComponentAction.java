package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import commands.RotateCommand;
import editor.CircuitEditor;
import vellalor.datastore.preferences.protobuf.m_2;
import app.resource.ComponentView;
import app.simulator.CircuitScreen;
import app.circuit.ui.ElementAction;
import ui.TouchProvider;

/**
 * Rotates the touched element by 90 degrees, unless it is locked, and records the rotation as a
 * command.
 */
public final class RotateComponentAction extends Lambda implements Function0 {
    public final LauncherPresenter presenter;

    public RotateComponentAction(LauncherPresenter launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object invoke() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            CircuitEditor circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                TouchProvider touchProvider = circuitEditor.touchProvider;
                if (touchProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchProvider");
                    throw null;
                }
                m_2 touchTarget = touchProvider.target;
                if (touchTarget instanceof ElementAction) {
                    ElementAction elementAction = (ElementAction) touchTarget;
                    if (!elementAction.element.isLocked()) {
                        ComponentView element = elementAction.element;
                        // The element is rotated before the command is executed, and the command
                        // receives the already rotated element.
                        element.rotate(90);
                        circuitEditor.host.commands.execute(new RotateCommand(element, circuitEditor));
                    }
                }
                // The engine is re-enabled even when nothing was rotated.
                circuitEditor.sceneRenderer.enableEngine();
            }
        }
        return Unit.INSTANCE;
    }
}
