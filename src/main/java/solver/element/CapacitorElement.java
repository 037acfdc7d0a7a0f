package solver.element;

import solver.engine.SimulationEngine;

/**
 * Simulation model for a capacitor using a companion model.
 *
 * <p>The companion replaces the capacitor with the value {@link #companionConductance}
 * together with a history term.
 *
 * <p>The companion value is T/(2C) where T is the current time step.
 */
public final class CapacitorElement {

    /** Capacitance in farads. Default is 10 μF. */
    public double capacitance = 10e-6;

    /** Maximum time step, in seconds. Default is 1 ms. */
    public double maxTimeStep = 0.001;

    /**
     * Accumulated history term for the companion model.
     */
    public double history;

    /**
     * Companion value T/(2C).
     * Updated by {@link #stamp} each time step.
     */
    public double companionConductance;

    /** Last computed voltage across the capacitor, in volts. */
    public double voltage;

    /**
     * Computes the capacitor voltage at the current time step.
     *
     * <p>The companion model gives V = I_n / G + history, where
     * I_n is the given value and G is {@link #companionConductance}.
     * If {@link #companionConductance} is not yet set, returns the last known voltage.
     *
     * @param current value across the capacitor.
     * @return capacitor voltage, in volts.
     */
    public final double computeVoltage(double current) {
        // Before the first stamp the companion value is zero, so the division is skipped and the
        // last stored voltage is returned unchanged.
        if (companionConductance > 0)
            voltage = current / companionConductance + history;
        return voltage;
    }

    /**
     * Computes the companion model value for the current time step and stamps it into the matrix.
     *
     * @param t  the simulation engine.
     * @param p1 the first node index.
     * @param p2 the second node index.
     */
    public final void stamp(SimulationEngine t, int p1, int p2) {
        double current_time_step = t.getTimeStep();
        // Companion value is T/(2C); with T = 1 ms and C = 10 μF this gives 0.001 / 2e-5 = 50. A
        // zero capacitance divides by zero here.
        companionConductance = current_time_step / (2 * capacitance);


        t.stampResistor(companionConductance, p1, p2);

        // Both terminals are solved right after stamping, so node values reflect the new companion
        // value within the same step.
        t.markRightSideChanging(p1);
        t.markRightSideChanging(p2);

    }
}
