/*
 * Sets one of two request flags on the circuit editor, chosen by a mode value shared through an
 * IntRef.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.simulator.CircuitScreen;

/**
 * Asks the editor for a capture of the whole circuit when mode.element is 1, and of the screen otherwise.
 */
public final class SetCircuitModeAction extends Lambda implements Function0 {
    /**
     * Read at invoke time, not at construction, so a change made to element after this action is
     * created still decides the outcome.
     */
    public final Ref.IntRef mode;
    public final LauncherViewModel presenter;

    public SetCircuitModeAction(LauncherViewModel launcherPresenter, Ref.IntRef mode) {
        super(0);
        this.presenter = launcherPresenter;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            // Only the value 1 sets exportImage; 0, 2 or any other value sets captureView. Neither
            // flag is ever cleared here, and nothing happens when the screen or editor is missing.
            int horizontal = this.mode.element == 1 ? 1 : 0;
            app.circuit.CircuitScreen circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                if (horizontal != 0) {
                    circuitEditor.exportImage = true;
                } else {
                    circuitEditor.captureView = true;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
