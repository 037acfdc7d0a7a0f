package state;

/**
 * The solver's state as a {@link solver.listener.SimulationListener} receives it. Nothing reads
 * a member of it yet.
 */
public final class SolverState {
}
