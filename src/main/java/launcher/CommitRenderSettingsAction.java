package launcher;

import app.simulator.CircuitScreen;
import ji.p_2;
import scope.ScopeConfiguration;
import scope.ScopeSettings;
import wi.a_2;
import xi.l_2;
import xi.n_2;

/**
 * Pushes the view model's scope settings and configuration into the current circuit screen.
 */
public final class CommitRenderSettingsAction extends n_2 implements a_2 {
    public final LauncherViewModel state;

    public CommitRenderSettingsAction(LauncherViewModel state) {
        super(0);
        this.state = state;
    }

    @Override
    public final Object a() {
        LauncherViewModel state = this.state;
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            ScopeSettings settings = state.scopeSettings;
            l_2.c(settings);
            ScopeConfiguration configuration = state.scopeConfiguration;
            l_2.c(configuration);
            s.applySettings(settings, configuration);
        }
        return p_2.a;
    }
}
