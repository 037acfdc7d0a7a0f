package solver.element;

import solver.engine.SimulationEngine;

/**
 * Simulation model for an inductor using a companion model.
 *
 * <p>The inductor is replaced by the value {@link #equivalentConductance}
 * together with a history term that depends on the previous time step.
 * The companion value is 2L / T where T is the time step.
 */
public final class InductorElement {

    public SimulationEngine engine;
    public double inductance = 1.0;
    public double current;
    public double historyTerm;
    public double equivalentConductance;

    /**
     * Computes the current through the inductor from the voltage across it.
     *
     * <p>I = V / G + historyTerm.
     * Returns the last current if {@link #equivalentConductance} has not been set yet.
     *
     * @param voltage voltage across the inductor, in volts.
     * @return current through the inductor, in amps.
     */
    public final double computeCurrent(double voltage) {
        // Until the first stamp sets the companion value, the stored current is returned
        // unchanged.
        if (equivalentConductance > 0)
            this.current = voltage / equivalentConductance + historyTerm;
        return current;
    }

    /**
     * Computes the equivalent value and stamps it into the matrix.
     *
     * <p>equivalentConductance = 2L / T. Does nothing if no engine is set.
     *
     * @param p1 first node index.
     * @param p2 second node index.
     */
    public final void stamp(int p1, int p2) {
        SimulationEngine t = this.engine;
        if (t != null) {
            double timesStep = t.getTimeStep();
            // Companion value is 2L/T; with L = 1 H and T = 1 ms this gives 2000. A zero time step
            // makes it infinite.
            equivalentConductance = (2 * inductance) / timesStep;
            t.stampResistor(equivalentConductance, p1, p2);
            // Solving both terminals right after stamping applies the new value within the same
            // step.
            t.markRightSideChanging(p1);
            t.markRightSideChanging(p2);
        }
    }

    /**
     * Updates the history term after node voltages have been solved for the current step.
     *
     * <p>History = V / G + I.
     *
     * @param voltage voltage across the inductor after the solve, in volts.
     */
    public final void updateHistory(double voltage) {
        // Must run after stamp has set the companion value; before that the division by zero gives
        // an infinite or NaN history.
        historyTerm =  voltage / equivalentConductance + current;
    }
}
