package launcher;

import app.scope.ScopeWidget2;
import app.simulator.CircuitScreen;
import chart.series.MultiValueSeries;
import ji.p_2;
import screen.ScreenHost;
import solver.engine.SimulationEngine;
import wi.a_2;
import xi.n_2;

/**
 * Clears scope tracks and restarts the simulation engine.
 */
public final class ResetEngineAction extends n_2 implements a_2 {
    public final LauncherViewModel state;

    public ResetEngineAction(LauncherViewModel state) {
        super(0);
        this.state = state;
    }

    @Override
    public final Object a() {
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            ScreenHost host = s.screen;
            if (host != null) {
                ScopeWidget2 scope = host.scope;
                if (scope != null) {
                    for (MultiValueSeries track : scope.graphs) {
                        track.clear();
                    }
                }
            }
            SimulationEngine engine = s.simulation.engine;
            engine.restart();
        }
        return p_2.a;
    }
}
