package solver.listener;

import state.SolverState;

/**
 * Listener that receives the solver state.
 */
public interface SimulationListener {

    /**
     * Called with the current solver state.
     *
     * @param state the solver state.
     */
    void onUpdate(SolverState state);
}
