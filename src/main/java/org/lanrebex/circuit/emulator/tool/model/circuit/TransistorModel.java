/*
 * Models a bipolar transistor as a nonlinear element solved by Newton iteration. Each prepare
 * reads the terminal voltages, forms two junction voltages with terminal 0 as the shared node,
 * limits them, computes the three terminal currents from exponential junction laws, and stamps a
 * linearised conductance block plus right-side currents. lastVbe and lastVbc carry the previous
 * iterate between calls. They drive both the convergence check and the step limiter, are saved and
 * restored through the JSON data, and are cleared by reset. beta determines alpha and
 * inverseAlpha, which weight the base current and its derivative.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;
import attribute.TransistorBeta;

import scope.Attribute;

import solver.engine.CircuitErrors.CircuitError;

import solver.element.CircuitNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import app.resource.ComponentModel;

import geometry.Point2;

public class TransistorModel extends BaseCircuitModel {

    /**
     * Limited junction voltages from the latest prepare.
     */
    public double lastVbe, lastVbc;
    public double emitterCurrent, collectorCurrent, baseCurrent;
    /**
     * The constructors and applyAttribute keep alpha = beta / (beta + 1) and inverseAlpha = 1 /
     * alpha in step with beta; with beta 100, alpha is about 0.990 and inverseAlpha is 1.01.
     */
    public double beta = 100, alpha, inverseAlpha;
    /**
     * Threshold above which limitJunctionVoltage compresses large steps; the constructor formula
     * evaluates to about 0.671.
     */
    public final double criticalVoltage;
    /**
     * Multiplies the junction voltages before limiting and again after, and scales the saturation
     * current; with the default of 1 it leaves values unchanged.
     */
    public int scale = 1;

    public TransistorModel(int x, int y, int deg, boolean flip) {
        super(x, y, deg, flip);
        criticalVoltage = (0.025865 * Math.log(0.025865 / (Math.sqrt(2.0) * 1.0E-13)));
        alpha = beta / (beta + 1.0);
        inverseAlpha = 1 / alpha;
    }

    public TransistorModel(ModelJson json) {
        super(json);
        // Reads the saved junction voltages and beta from the JSON extras; a missing key makes
        // Double.parseDouble throw NullPointerException, and a malformed one throws
        // NumberFormatException.
        lastVbe = Double.parseDouble(json.getAdditionalData().get("last_vbe"));
        lastVbc = Double.parseDouble(json.getAdditionalData().get("last_vbc"));
        // Seeds the terminal voltages from the saved junction values, with terminal 0 as the zero
        // reference.
        setVoltage(0, 0);
        setVoltage(1, -lastVbe);
        setVoltage(2, -lastVbc);
        beta = Double.parseDouble(json.getAdditionalData().get("beta"));
        criticalVoltage = (0.025865 * Math.log(0.025865 / (Math.sqrt(2.0) * 1.0E-13)));
        // alpha and inverseAlpha are derived here, after beta is read, so they match the loaded
        // beta rather than the field default of 100.
        alpha = beta / (beta + 1.0);
        inverseAlpha = 1 / alpha;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NPN;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        // Terminal 0 sits on the left, 1 at lower right and 2 at upper right; prepare uses 0 as
        // the node shared by both junctions.
        terminals[0] = new CircuitNode(x - 32, y);
        terminals[1] = new CircuitNode(x + 32, y + 32);
        terminals[2] = new CircuitNode(x + 32, y - 32);
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        // Returns the negated stored current of the first terminal at that point, or 0 if none
        // matches.
        for (CircuitNode terminal : terminals) {
            if (terminal.position.equals(point)) {
                return -terminal.current;
            }
        }
        return 0;
    }

    @Override
    public final Map<String, String> getProperties() {
        return new HashMap<>() {{
            // The npn flag is always written as true.
            put("npn", String.valueOf(true));
            put("last_vbe", String.valueOf(lastVbe));
            put("last_vbc", String.valueOf(lastVbc));
            put("beta", String.valueOf(beta));
        }};
    }

    public final double limitJunctionVoltage(double vnew, double vold) {
        // Only large forward steps are limited: vnew must exceed criticalVoltage and differ from
        // vold by more than 0.05173. Going from vold 0.7 to vnew 1.0 gives arg of about 12.6 and a
        // result of about 0.766; from vold 0, a vnew of 1.0 becomes 0.025865 * ln(1 / 0.025865),
        // about 0.095. A limited step marks the iteration as unconverged so the solver runs again.
        if (vnew > criticalVoltage && Math.abs(vnew - vold) > 0.05173) {
            if (vold > 0) {
                double arg = (vnew - vold) / 0.025865 + 1;
                vnew = (arg > 0) ? (vold + 0.025865 * Math.log(arg)) : criticalVoltage;
            } else {
                vnew = (0.025865 * Math.log(vnew / 0.025865));
            }
            solver.markNotConverged();
        }
        return vnew;
    }

    @Override
    public final void prepare() {
        double vbc = getTerminalVoltage(0) - getTerminalVoltage(1);
        double vbe = getTerminalVoltage(0) - getTerminalVoltage(2);
        // A change of more than 0.01 from the last iterate in either junction forces another
        // iteration.
        if (Math.abs(vbc - lastVbc) > .01 || Math.abs(vbe - lastVbe) > .01) {
            solver.markNotConverged();
        }
        double gmin;
        if (solver.getIterationCount() > 100) {
            // minimum conductance grows with the iteration count, capped at 0.1
            gmin = Math.exp((1 - solver.getIterationCount() / 300.0) * (Math.log(10.0) * -9.0));
            // Equals 10 to the power -9 * (1 - n / 300): about 1e-6 at iteration 101 and 1e-3 at
            // 200, reaching the 0.1 cap from iteration 267.
            if (gmin > 0.10) {
                gmin = 0.10;
            }
        } else {
            // Through the first 100 iterations a negligible conductance of 1e-15 is used.
            gmin = 1e-15;
        }
        // The limiter sees the scaled values, and multiplying by scale again undoes that for a
        // scale of 1 or -1.
        vbc = limitJunctionVoltage(vbc * scale, lastVbc * scale) * scale;
        vbe = limitJunctionVoltage(vbe * scale, lastVbe * scale) * scale;
        // Stores the limited voltages, so the next call's convergence check and limiter compare
        // against them.
        lastVbc = vbc;
        lastVbe = vbe;
        // 38.662284941040014 is 1 / 0.025865
        double expScale = scale * 38.662284941040014;
        double expbc = Math.exp(vbc * expScale);
        double expbe = Math.exp(expScale * vbe);
        double saturation = scale * 1e-13;
        // Base and collector currents come from the two exponentials times the saturation current;
        // the emitter current is minus their sum, so the three terminal currents add to zero.
        baseCurrent = (-inverseAlpha * (expbe - 1) + (expbc - 1)) * saturation;
        collectorCurrent = ((expbe - 1) - (expbc - 1) * 2.0) * saturation;
        emitterCurrent = -(baseCurrent + collectorCurrent);
        terminals[0].current = emitterCurrent;
        terminals[1].current = collectorCurrent;
        terminals[2].current = baseCurrent;
        // Derivative terms of the junction currents with respect to the junction voltages; gmin is
        // subtracted in bival and bival2 to add a minimum conductance across the junctions.
        double ibval2 = expbe * -3.866228494104001E-12 * inverseAlpha;
        double ibval = expbc * 3.866228494104001E-12;
        double brval = -ibval2 * alpha;
        double brval2 = -ibval;
        double bival = 2.0 * brval2 - gmin;
        double bival2 = ibval2 - gmin;
        double beval = -bival2;
        // Nine entries of the linearised conductance block for the three nodes, built from the
        // derivative terms above.
        solver.stampMatrix(beval - ibval - brval - bival, getNode(0), getNode(0));
        solver.stampMatrix(ibval + bival, getNode(0), getNode(1));
        solver.stampMatrix(bival2 + brval, getNode(0), getNode(2));
        solver.stampMatrix(brval + bival, getNode(1), getNode(0));
        solver.stampMatrix(-bival, getNode(1), getNode(1));
        solver.stampMatrix(-brval, getNode(1), getNode(2));
        solver.stampMatrix(bival2 + ibval, getNode(2), getNode(0));
        solver.stampMatrix(brval2, getNode(2), getNode(1));
        solver.stampMatrix(beval, getNode(2), getNode(2));
        // The right side holds the Newton companion current: minus each terminal current plus the
        // linearised terms times the limited junction voltages, so solving the matrix yields the
        // next iterate.
        solver.stampRightSide(getNode(0), -emitterCurrent - (ibval + bival) * vbc - (bival2 + brval) * vbe);
        solver.stampRightSide(getNode(1), bival * vbc + (brval * vbe + -collectorCurrent));
        solver.stampRightSide(getNode(2), ibval * vbc + (bival2 * vbe + -baseCurrent));
    }

    @Override
    public final double getValue() {
        return 0;
    }

    @Override
    public final void init() {
        solver.markNodeDirty(getNode(0));
        solver.markNodeDirty(getNode(1));
        solver.markNodeDirty(getNode(2));
    }

    @Override
    public final double getMeasurement(Attribute attr) {
        switch (attr) {
            case V_CE -> {
                return getTerminalVoltage(1) - getTerminalVoltage(2);
            }
            case I_C -> {
                return collectorCurrent;
            }
        }
        return 0;
    }

    @Override
    public final int getTerminalCount() {
        return 3;
    }

    @Override
    public final void checkErrors() {
        // Stops the simulation with MAX_CURRENT once the collector or emitter current exceeds 1e12
        // in magnitude, which the exponentials can reach when they run away.
        if (Math.abs(collectorCurrent) > 1e12 || Math.abs(emitterCurrent) > 1e12) {
            solver.stop(CircuitError.MAX_CURRENT, this, null);
        }
    }

    @Override
    public final ComponentModel copy() {
        TransistorModel model = (TransistorModel) super.copy();
        model.beta = beta;
        return model;
    }

    @Override
    public final void reset() {
        // Clearing the last junction voltages restarts the limiter and the convergence check from
        // 0 V.
        super.reset();
        lastVbe = 0;
        lastVbc = 0;
    }

    @Override
    public final List<Attribute> getOperands() {
        List<Attribute> operands = new ArrayList<>();
        operands.add(Attribute.V_CE);
        operands.add(Attribute.I_C);
        return operands;
    }

    @Override
    public final double getPower() {
        // Sums each current times its terminal's voltage measured from terminal 2.
        return (getTerminalVoltage(0) - getTerminalVoltage(2)) * emitterCurrent + (getTerminalVoltage(1) - getTerminalVoltage(2)) * collectorCurrent;
    }

    @Override
    public final void applyAttribute(LabelAttribute attr) {
        // alpha and inverseAlpha are recomputed together with beta because prepare uses them
        // directly.
        if (attr instanceof TransistorBeta) {
            beta = attr.value;
            alpha = beta / (beta + 1.0);
            inverseAlpha = 1 / alpha;
        }
        super.applyAttribute(attr);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> list = super.getAttributes();
        // Labelled with the Greek letter beta.
        LabelAttribute b = new TransistorBeta("\u03b2");
        b.value = beta;
        list.add(b);
        return list;
    }

    @Override
    public final boolean isBulb() {
        return true;
    }
}
