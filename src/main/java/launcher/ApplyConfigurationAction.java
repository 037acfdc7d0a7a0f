/*
 * Hands one stored scope configuration to the scope panel of whatever circuit screen the view
 * model holds when invoked, as a no-argument Kotlin function.
 */
package launcher;

import app.scope.ScopeUserConfiguration;
import app.scope.ScopePanel;
import app.simulator.CircuitScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a scope configuration to the scope of the current circuit screen.
 */
public final class ApplyConfigurationAction extends Lambda implements Function0 {
    public final LauncherViewModel state;
    public final ScopeUserConfiguration configuration;

    public ApplyConfigurationAction(LauncherViewModel state, ScopeUserConfiguration configuration) {
        super(0);
        this.state = state;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke() {
        // Each link of the chain (the circuit screen, its host screen and the host's scope panel)
        // may be null. If any of them is null, nothing is applied and the call still returns
        // normally.
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            app.circuit.CircuitScreen host = s.screen;
            if (host != null) {
                ScopePanel scope = host.bg;
                if (scope != null) {
                    scope.applySample(configuration);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
