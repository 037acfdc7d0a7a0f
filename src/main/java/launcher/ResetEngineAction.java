/*
 * Empties every recorded track of the current circuit screen's scope panel, then restarts that
 * screen's solver engine.
 */
package launcher;

import app.scope.ScopePanel;
import app.simulator.CircuitScreen;
import chart.series.MultiValueSeries;
import kotlin.Unit;
import solver.engine.SolverEngine;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears scope tracks and restarts the simulation engine.
 */
public final class ResetEngineAction extends Lambda implements Function0 {
    public final LauncherViewModel state;

    public ResetEngineAction(LauncherViewModel state) {
        super(0);
        this.state = state;
    }

    @Override
    public final Object invoke() {
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            // Clearing tracks is skipped when the host screen or its scope panel is null, but the
            // engine restart below still happens for any non-null circuit screen.
            app.circuit.CircuitScreen host = s.screen;
            if (host != null) {
                ScopePanel scope = host.bg;
                if (scope != null) {
                    // graphs is cast to a list of MultiValueSeries, and each track is cleared in
                    // place.
                    for (MultiValueSeries track : (java.util.List<MultiValueSeries>) scope.graphs) {
                        track.clear();
                    }
                }
            }
            SolverEngine engine = s.simulation.engine;
            engine.restart();
        }
        return Unit.INSTANCE;
    }
}
