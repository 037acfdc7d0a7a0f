package launcher;

import scope.ScopeLayout;
import scope.ScopeSettings;
import app.simulator.CircuitScreen;

/**
 * Pushes the presenter's current scope settings and layout onto the circuit screen.
 */
public final class ApplyLayoutAction extends xi.n_2 implements wi.a_2 {
    public final LauncherPresenter presenter;

    public ApplyLayoutAction(LauncherPresenter launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object a() {
        LauncherPresenter launcherPresenter = this.presenter;
        CircuitScreen circuitScreen = launcherPresenter.circuitScreen;
        if (circuitScreen != null) {
            ScopeSettings scopeSettings = launcherPresenter.scopeSettings;
            // Both values must be non-null whenever a screen exists, otherwise this check throws.
            xi.l_2.c(scopeSettings);
            ScopeLayout scopeLayout = launcherPresenter.scopeLayout;
            xi.l_2.c(scopeLayout);
            circuitScreen.applySettings(scopeSettings, scopeLayout);
        }
        return ji.p_2.a;
    }
}
