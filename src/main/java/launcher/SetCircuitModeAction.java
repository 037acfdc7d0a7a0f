package launcher;

import editor.CircuitEditor;
import app.simulator.CircuitScreen;

/**
 * Switches the editor into horizontal mode when mode.s is 1, and into vertical mode otherwise.
 */
public final class SetCircuitModeAction extends xi.n_2 implements wi.a_2 {
    public final xi.b0_2 mode;
    public final LauncherPresenter presenter;

    public SetCircuitModeAction(LauncherPresenter launcherPresenter, xi.b0_2 mode) {
        super(0);
        this.presenter = launcherPresenter;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            int horizontal = this.mode.s == 1 ? 1 : 0;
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
        return ji.p_2.a;
    }
}
