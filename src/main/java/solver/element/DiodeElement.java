package solver.element;

import solver.engine.SimulationEngine;

/**
 * Simulation model for a semiconductor diode using the Shockley equation.
 *
 * <p>The diode is modeled by the Shockley diode equation plus an optional series
 * resistance and a reverse breakdown region. These parameters are supplied via
 * a {@link DiodeFactoryModel} preset.
 *
 * <p>To help the iterative solver converge, the class applies junction voltage limiting
 * and adds a minimum conductance (gmin) to the stamped conductance. Once the simulation
 * step count exceeds 100, gmin is taken as 10^(-9 * (1 - steps / 3000)), capped at 0.1.
 */
public final class DiodeElement {

    public SimulationEngine engine;

    public double saturationCurrent;
    public double breakdownVoltage;
    public double seriesResistance;
    public boolean shorted;

    public final double thermalVoltage = 0.025865;
    public double doubleThermalVoltage = 2 * thermalVoltage;
    /**
     * These defaults assume an emission coefficient of 2 until applyModel replaces them.
     */
    public double inverseDoubleThermalVoltage = 1.0F / doubleThermalVoltage;
    public final double inverseThermalVoltage = 1 / thermalVoltage;

    /** Cached pn-junction voltage above which positive voltage limiting is applied, in volts. */
    public double criticalVoltagePos;

    /** Cached pn-junction voltage above which negative voltage limiting is applied, in volts. */
    public double criticalVoltageNeg;

    /** Cached effective breakdown threshold used in the limiting formula, in volts. */
    public double breakdownVoltageOffset;

    /** Forward voltage at which the Shockley current reaches 1 A, in volts. */
    public double voltageAtOneAmp;

    /**
     * Evaluates the Shockley diode current for a given junction voltage.
     *
     * <p>If the diode is shorted the current is computed as voltage divided by the effective resistance.
     * For non-negative voltage or when breakdown is disabled the forward Shockley equation is used.
     * Otherwise the breakdown current is subtracted from the forward current.
     *
     * @param voltage junction voltage across the diode, in volts.
     * @return current through the diode, in amps.
     */
    public final double diodeCurrent(double voltage) {
        if (shorted)
            return voltage / effectiveResistance();

        // Forward Shockley equation; with breakdown enabled, negative voltages add the breakdown term
        return (voltage >= 0 || breakdownVoltage == 0)
                ? saturationCurrent * (Math.exp(voltage * inverseDoubleThermalVoltage) - 1)
                : saturationCurrent * (Math.exp(voltage * inverseDoubleThermalVoltage) -
                Math.exp((-voltage - breakdownVoltageOffset) * inverseThermalVoltage) - 1);
    }

    /**
     * Returns the effective series resistance in ohms, using a large surrogate when the diode is shorted.
     *
     * @return effective resistance in ohms.
     */
    public final double effectiveResistance() {
        // A shorted diode uses 1e10 ohms, so diodeCurrent and the shorted-branch current here are
        // tiny rather than infinite.
        return (shorted) ? 10_000_000_000.0 : seriesResistance;
    }

    /**
     * Returns {@code true} when the diode has a non-zero effective resistance.
     *
     * @return {@code true} if the effective resistance is greater than zero.
     */
    public final boolean hasResistance() {
        return effectiveResistance() > 0;
    }

    /**
     * Recomputes the pn-junction critical voltages used by the voltage limiting algorithm.
     */
    public void updateCriticalVoltages() {
        // Critical voltage Vcrit = nVt * ln(nVt / (sqrt2 * Is)); a zero saturation current makes
        // this infinite.
        criticalVoltagePos = doubleThermalVoltage * Math.log(doubleThermalVoltage / (Math.sqrt(2) * saturationCurrent));
        criticalVoltageNeg = thermalVoltage * Math.log(thermalVoltage / (Math.sqrt(2) * saturationCurrent));
        // The offset shifts the breakdown knee; it stays 0 when breakdown is disabled, which the
        // stamp method reads as no breakdown region.
        breakdownVoltageOffset = (breakdownVoltage != 0) ? breakdownVoltage - Math.log(-(-0.005 / saturationCurrent + 1)) / inverseThermalVoltage : 0;
    }

    /**
     * Applies all parameters from a {@link DiodeFactoryModel} preset to this model.
     *
     * <p>Updates the Shockley exponent terms (emission coefficient scales the thermal voltage),
     * the voltage at 1 A, and recalculates critical voltages for the voltage-limiting algorithm.
     *
     * @param model preset containing Shockley parameters.
     */
    public void applyModel(DiodeFactoryModel model) {
        saturationCurrent = model.saturationCurrent;
        breakdownVoltage = model.breakdownVoltage;
        seriesResistance = model.seriesResistance;

        // The emission coefficient replaces the default factor of 2 set at field initialisation.
        doubleThermalVoltage = model.emissionCoefficient * thermalVoltage;
        // The reciprocal is taken from a float literal, but the division is done in double.
        inverseDoubleThermalVoltage = 1.0F / (model.emissionCoefficient * thermalVoltage);
        // Solving Is * (exp(V / nVt) - 1) = 1 gives V = nVt * ln(1/Is + 1).
        voltageAtOneAmp = Math.log(1 / saturationCurrent + 1) * model.emissionCoefficient * thermalVoltage;
        updateCriticalVoltages();
    }

    /**
     * Marks both nodes as dirty in the engine.
     *
     * @param p1 first node index.
     * @param p2 second node index.
     */
    public void notifyNodes(int p1, int p2) {
        SimulationEngine t = this.engine;
        if (t != null) {
            t.markNodeDirty(p1);
            t.markNodeDirty(p2);
        }
    }

    /** Previous iteration's limited junction voltage, used for convergence checking. */
    public double lastVoltage;

    /**
     * Performs an incremental update for one nonlinear solve iteration.
     *
     * <p>First applies voltage limiting to keep Newton iterations from diverging.
     * Limiting uses a logarithmic compression: if the change exceeds two times the
     * (scaled) thermal voltage, the junction voltage is bounded to
     * {@code last + vt * ln(1 + delta/vt)}.
     *
     * <p>Then computes the Shockley current and its conductance at the (possibly
     * limited) operating point and stamps them into the matrix.
     *
     * @param voltage    unlimited junction voltage from node potentials, in volts.
     * @param p1         first node index of the diode element.
     * @param p2         second node index of the diode element.
     */
    public final void stamp(double voltage, int p1, int p2) {
        // if current and previous iteration differ too much, the iteration has not converged

        if (Math.abs(voltage - lastVoltage) > 0.01) {
            SimulationEngine t = this.engine;
            if (t != null) {
                t.markNotConverged();
            }
        }


        // Step 1: Limit voltage to prevent Newton divergence


        double originalVoltage = voltage;

        double vt = thermalVoltage;

        // limit positive junction voltage
        if (voltage > criticalVoltagePos && Math.abs(voltage - lastVoltage) > (doubleThermalVoltage + doubleThermalVoltage)) {

            if (lastVoltage > 0) {
                var arg = 1 + (voltage - lastVoltage) / doubleThermalVoltage;

                if (arg > 0) {
                    voltage = lastVoltage + doubleThermalVoltage * Math.log(arg);

                } else {
                    // A non-positive log argument cannot be evaluated, so the voltage falls back
                    // to the critical value.
                    voltage = criticalVoltagePos;
                }
            } else {
                // With no positive previous voltage, the new value is compressed logarithmically
                // from zero instead of from the last one.
                voltage = doubleThermalVoltage * Math.log(voltage / (doubleThermalVoltage));
            }


            SimulationEngine t = this.engine;
            if (t != null) {
                t.markNotConverged();
            }

        } else if (voltage < 0 && breakdownVoltageOffset != 0) { // is in breakdown region

            // Maps the reverse voltage into breakdown coordinates so the same limiting scheme as
            // the forward branch applies, using the unscaled thermal voltage.
            voltage = -voltage - breakdownVoltageOffset;
            double oldvoltage = -lastVoltage - breakdownVoltageOffset;


            if (voltage > criticalVoltageNeg && Math.abs(voltage - oldvoltage) > (vt + vt)) {

                if (oldvoltage > 0) {
                    var arg = 1 + (voltage - oldvoltage) / vt;

                    if (arg > 0) {
                        voltage = oldvoltage + vt * Math.log(arg);

                    } else {
                        voltage = criticalVoltageNeg;
                    }
                } else {
                    voltage = vt * Math.log(voltage / (vt));
                }

                SimulationEngine t = this.engine;
                if (t != null) {
                    t.markNotConverged();

                }


            }

            // Converts the limited value back to an ordinary junction voltage before it is stored.
            voltage = -(voltage + breakdownVoltageOffset); // back convert out of breakdown coordinates
        }


        // Stores the limited voltage, so the next iteration's jump check and the bias point below
        // both use it.
        lastVoltage = voltage;

        // Step 2: Compute the minimum conductance gmin
        double gmin = 1e-2 * saturationCurrent;


        SimulationEngine t = this.engine;
        // If no engine is set this yields null, and unboxing it in the comparison below throws a
        // NullPointerException.
        var stepcount = (t != null) ? t.getIterationCount() : null;

        // after 100 steps, gmin follows 10^(-9 * (1 - steps / 3000)), capped at 0.1
        if (stepcount > 100) {


            double aboutSquare = 10D;

            // ln(10) * -9, so exp(start * x) equals 10^(-9x).
            double start = Math.log(aboutSquare) * (-9.0);


            SimulationEngine t1 = this.engine;
            var stepcount1 = (t1 != null) ? t1.getIterationCount() : null;

            // Example: at 1500 steps the decay factor is 0.5, so gstep = 10^-4.5, about 3.2e-5; at
            // 3000 steps it is 1 and the cap of 0.1 applies.
            double toDecay = 1 - (stepcount1 / 3000.0);
            double gstep = Math.exp((start * (toDecay)));

            gmin = (gstep > 0.1) ? 0.1 : gstep;
        }


        double current;
        double conductance;

        // Step 3: Compute and stamp conductance and current at bias point


        if (lastVoltage >= 0 || breakdownVoltage == 0) { // forward bias region
            double eval = Math.exp(lastVoltage * inverseDoubleThermalVoltage);

            // A shorted diode stamps a tiny fixed conductance instead of the Shockley slope.
            conductance = !shorted ?
                    gmin + inverseDoubleThermalVoltage * saturationCurrent * eval : 1e-10;

            // Subtracting V * G gives the Norton equivalent current of the linearised diode at
            // this bias point.
            current = (shorted) ? (originalVoltage / effectiveResistance()) :
                    saturationCurrent * (eval - 1) - (lastVoltage * conductance);

            // Stamp conductance

            if (t != null) {
                t.stampConductance(conductance, p1, p2);

            }


            if (t != null) {
                t.stampCurrentSource(current, p1, p2);
            }

        } else {

            // Reverse-breakdown slope is the sum of both exponential terms' derivatives plus gmin.
            conductance = !shorted ? gmin + (Math.exp(((-lastVoltage - breakdownVoltageOffset) * inverseThermalVoltage)) * inverseThermalVoltage +
                    Math.exp(((lastVoltage) * inverseDoubleThermalVoltage)) * inverseDoubleThermalVoltage) * saturationCurrent :
                    1e-10;

            current = (shorted) ? (originalVoltage / effectiveResistance()) :
                    saturationCurrent * (Math.exp((lastVoltage * inverseDoubleThermalVoltage)) -
                            Math.exp(((-lastVoltage - breakdownVoltageOffset) * inverseThermalVoltage)) - 1)
                            - lastVoltage * conductance;

            // Stamp conductance

            if (t != null) {
                t.stampConductance(conductance, p1, p2);

            }

            if (t != null) {
                t.stampCurrentSource(current, p1, p2);
            }
        }


    }
}
