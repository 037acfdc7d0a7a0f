package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import commands.FlipCommand;
import editor.CircuitEditor;
import vellalor.datastore.preferences.protobuf.m_2;
import app.simulator.CircuitScreen;
import app.circuit.ui.ElementAction;
import ui.TouchProvider;

/**
 * Flips the touched element and records the flip as a command.
 */
public final class FlipComponentAction extends Lambda implements Function0 {
    public final LauncherPresenter presenter;

    public FlipComponentAction(LauncherPresenter launcherPresenter) {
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
                // A missing touch provider throws, but a target that is not an element is silently
                // ignored.
                if (touchProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchProvider");
                    throw null;
                }
                m_2 touchTarget = touchProvider.target;
                if (touchTarget instanceof ElementAction) {
                    ElementAction elementAction = (ElementAction) touchTarget;
                    // The flip is applied before the command is executed. Unlike rotate, this runs
                    // even for locked elements.
                    elementAction.element.flip();
                    circuitEditor.host.commands.execute(new FlipCommand(elementAction.element, circuitEditor));
                }
                // The engine is re-enabled even when no element was targeted.
                circuitEditor.sceneRenderer.enableEngine();
            }
        }
        return Unit.INSTANCE;
    }
}
