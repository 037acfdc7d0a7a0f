package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import editor.CircuitEditor;
import app.simulator.CircuitScreen;

/**
 * Switches the editor into horizontal mode when mode.element is 1, and into vertical mode otherwise.
 */
public final class SetCircuitModeAction extends Lambda implements Function0 {
    public final Ref.IntRef mode;
    public final LauncherPresenter presenter;

    public SetCircuitModeAction(LauncherPresenter launcherPresenter, Ref.IntRef mode) {
        super(0);
        this.presenter = launcherPresenter;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            int horizontal = this.mode.element == 1 ? 1 : 0;
            CircuitEditor circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                // Only one flag is set to true here. The other flag is never cleared, so earlier
                // modes stay set.
                if (horizontal != 0) {
                    circuitEditor.horizontalMode = true;
                } else {
                    circuitEditor.verticalMode = true;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
