package launcher;

import app.scope.ScopeUserConfiguration;
import app.scope.ScopeWidget2;
import app.simulator.CircuitScreen;
import ji.p_2;
import screen.ScreenHost;
import wi.a_2;
import xi.n_2;

/**
 * Applies a scope configuration to the scope of the current circuit screen.
 */
public final class ApplyConfigurationAction extends n_2 implements a_2 {
    public final LauncherViewModel state;
    public final ScopeUserConfiguration configuration;

    public ApplyConfigurationAction(LauncherViewModel state, ScopeUserConfiguration configuration) {
        super(0);
        this.state = state;
        this.configuration = configuration;
    }

    @Override
    public final Object a() {
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            ScreenHost host = s.screen;
            if (host != null) {
                ScopeWidget2 scope = host.scope;
                if (scope != null) {
                    scope.applyConfiguration(configuration);
                }
            }
        }
        return p_2.a;
    }
}
