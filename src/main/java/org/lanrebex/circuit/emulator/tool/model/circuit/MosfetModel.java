/*
 * Models a MOSFET for an iterative nonlinear solver. Each prepare pass runs stampModel, which
 * limits voltage changes, picks source and drain, evaluates the cutoff, linear or saturation
 * current and stamps a linearized model. step reruns it in final mode to store voltages and
 * currents without the transistor stamps. Two diode elements are created in initDefaults, given
 * the solver in setSolver and stamped on every pass. Previous-iteration voltages carry between
 * passes to bound each step and to flag non-convergence.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.engine.SimulationEngine;

import solver.element.DiodeElement;
import solver.element.LedDefaults;
import solver.element.CircuitNode;


import geometry.Point2;

import scope.Attribute;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class MosfetModel extends BaseCircuitModel {
    public double   thresholdVoltage, lambda, transconductance = 0;
    public double   drainCurrent, gateCurrent, sourceCurrent;
    /**
     * Terminal voltages from the previous stampModel pass, used to limit the next step and to test
     * convergence.
     */
    public double   prevVoltageA, prevVoltageB, prevVoltageC;
    /**
     * Terminal shared by both diode elements: 2 for the P type, 1 otherwise.
     */
    public int      controlTerminal;
    public int      polarity;
    public final boolean useSubModels = true;

    public DiodeElement drainModel;
    public DiodeElement sourceModel;

    public final double[] terminalVoltages = {0, 0, 0};

    public MosfetModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
        polarity = 1;
        initDefaults();
    }

    @Override
    public final void step() {
        stampModel(true);

        // The two diode-current fields are tied to opposite signs before being copied to the
        // terminals.
        if (controlTerminal == 1) {
            sourceCurrent = -gateCurrent;
        }
        if (controlTerminal == 2) {
            gateCurrent = -sourceCurrent;
        }

        terminals[0].current = sourceCurrent;
        terminals[1].current = sourceCurrent + drainCurrent;
        terminals[2].current = -drainCurrent + gateCurrent;
    }

    @Override
    public final void setSolver(SimulationEngine solver) {
        this.solver = solver;
        drainModel.engine = solver;
        sourceModel.engine = solver;
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        CircuitNode[] nodes = terminals;

        for (CircuitNode node : nodes) {
            if (node.position.equals(point)) {
                return node.current;
            }
        }

        return 0;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.MOSFET_N;
    }

    @Override
    public final int getTerminalCount() {
        return 3;
    }

    @Override
    public final boolean canConnect(int start, int end) {
        // Any pair involving terminal 0 is reported as unconnected.
        return start != 0 && end != 0;
    }

    @Override
    public final double getElectricValue() {
        return getVoltage2(2) - getVoltage2(1);
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        terminals[0] = new CircuitNode(x - 32, y);
        terminals[1] = new CircuitNode(x + 32, y - 32);
        terminals[2] = new CircuitNode(x + 32, y + 32);
    }

    @Override
    public final boolean isBulb() {
        return true;
    }

    @Override
    public final double getPower() {
        double p = getElectricValue() * drainCurrent;
        p -= (getVoltage2(1) - getVoltage2(controlTerminal)) * sourceCurrent;
        p -= (getVoltage2(2) - getVoltage2(controlTerminal)) * gateCurrent;

        return p;
    }

    public final void stampModel(boolean isFinal) {
        double vds;
        double vgs;
        double vDelta1 = 1e-8;
        int    sourceIndex = 1;
        int    drainIndex  = 2;

        // This aliases the field, so the clamped values written below persist and are what the
        // previous-voltage fields copy.
        double[] prevTerminalVoltages = this.terminalVoltages;
        double n = getVoltage2(0);
        if (isFinal) {
            prevTerminalVoltages[0] = n;
            prevTerminalVoltages[1] = getVoltage2(1);
            prevTerminalVoltages[2] = getVoltage2(2);
        } else {
            prevTerminalVoltages[0] = n;

            prevTerminalVoltages[1] = getVoltage2(1);
            n = getVoltage2(2);
            prevTerminalVoltages[2] = n;

            // Non-final passes keep terminals 1 and 2 within 0.5 V of the previous iteration: a
            // previous 3.0 and a new reading of 4.2 is used as 3.5. Terminal 0 is not limited.
            if (prevTerminalVoltages[1] > prevVoltageB + 0.5) {
                prevTerminalVoltages[1] = prevVoltageB + 0.5;
            }
            if (prevTerminalVoltages[1] < prevVoltageB - 0.5) {
                prevTerminalVoltages[1] = prevVoltageB - 0.5;
            }

            if (n > prevVoltageC + 0.5) {
                prevTerminalVoltages[2] = prevVoltageC + 0.5;
            }
            if (prevTerminalVoltages[2] < prevVoltageC - 0.5) {
                prevTerminalVoltages[2] = prevVoltageC - 0.5;
            }
        }

        // Source is the lower of terminals 1 and 2 for polarity 1 and the higher for polarity -1;
        // on a tie, terminal 1 stays source.
        if (polarity * prevTerminalVoltages[1] > polarity * prevTerminalVoltages[2]) {
            sourceIndex = 2;
            drainIndex = 1;
        }

        vgs = prevTerminalVoltages[0] - prevTerminalVoltages[sourceIndex];
        vds = prevTerminalVoltages[drainIndex] - prevTerminalVoltages[sourceIndex];

        if (!isFinal && (differsSignificantly(prevVoltageB, prevTerminalVoltages[1]) || differsSignificantly(prevVoltageC, prevTerminalVoltages[2]) || differsSignificantly(prevVoltageA, prevTerminalVoltages[0]))) {
            solver.markNotConverged();
        }

        double[] voltages = prevTerminalVoltages;
        prevVoltageA = voltages[0];
        prevVoltageB = voltages[1];
        prevVoltageC = voltages[2];

        if (isFinal) {
            CircuitNode bdsA = terminals[0];
            CircuitNode bdsB = terminals[1];
            CircuitNode upperVds = terminals[2];

            n = voltages[2];
            // These three lines store the voltages in the node voltage fields.
            bdsA.voltage = voltages[0];
            bdsB.voltage = voltages[1];
            upperVds.voltage = n;
        }

        // the stamps below need the voltages before the polarity is applied
        double rawVgs = vgs;
        double rawVds = vds;
        vgs *= polarity;
        vds *= polarity;
        drainCurrent = 0;
        transconductance = 0;
        // With the defaults Vt 1.5 and lambda 0.02, vgs 5 and vds 1 fall in the linear branch: Id
        // = 0.02*(3.5 - 0.5) = 0.06, gm = 0.02, output conductance = 0.02*(5 - 1 - 1.5) = 0.05.
        if (vgs < thresholdVoltage) {
            drainCurrent = vds * 1e-8;
        } else if (vds < vgs - thresholdVoltage) {
            drainCurrent = (vds * (vgs - thresholdVoltage) - vds * vds * 0.5) * lambda;
            transconductance = lambda * vds;
            vDelta1 = lambda * (vgs - vds - thresholdVoltage);
        } else {
            transconductance = lambda * (vgs - thresholdVoltage);
            drainCurrent = lambda * 0.5 * (vgs - thresholdVoltage) * (vgs - thresholdVoltage) + (vds - (vgs - thresholdVoltage)) * 1e-8;
        }

        if (useSubModels) {
            DiodeElement dnp;
            double v;
            int vs;
            int vg;

            // In both branches the voltage passed to stamp equals the first node's voltage minus
            // the second's, because polarity is -1 exactly for the P type.
            if (this instanceof PMosfetModel) {
                drainModel.stamp(polarity * (getVoltage2(controlTerminal) - getVoltage2(1)), getNode(1), getNode(controlTerminal));
                dnp = drainModel;
                double v2 = polarity;
                sourceCurrent = v2 * dnp.diodeCurrent(polarity * (getVoltage2(controlTerminal) - getVoltage2(1)));

                dnp = sourceModel;
                v = polarity * (getVoltage2(controlTerminal) - getVoltage2(2));
                vs = 2;
                vg = controlTerminal;
            } else {
                drainModel.stamp(polarity * (getVoltage2(controlTerminal) - getVoltage2(1)), getNode(controlTerminal), getNode(1));
                dnp = drainModel;
                double v2 = polarity;
                sourceCurrent = v2 * dnp.diodeCurrent(polarity * (getVoltage2(controlTerminal) - getVoltage2(1)));

                dnp = sourceModel;
                v = polarity * (getVoltage2(controlTerminal) - getVoltage2(2));
                vs = controlTerminal;
                vg = 2;
            }

            dnp.stamp(v, getNode(vs), getNode(vg));

            gateCurrent = polarity * sourceModel.diodeCurrent(polarity * (getVoltage2(controlTerminal) - getVoltage2(2)));
        } else {
            gateCurrent = sourceCurrent = 0;
        }

        double current = drainCurrent;
        // When drain and source are swapped from the default orientation, the current is negated
        // to keep one reference direction. For example, an N type with V1 = 5 and V2 = 0 reports a
        // negative drainCurrent.
        if ((sourceIndex == 2 && polarity == 1) || (sourceIndex == 1 && polarity == -1)) {
            drainCurrent = -drainCurrent;
        }

        // Final passes stop here, so the transistor's own matrix and right-side stamps are made
        // only while iterating.
        if (isFinal) {
            return;
        }

        // right-hand side uses the drain current before its direction was flipped
        double vInit = rawVds * vDelta1 + -polarity * current;

        // jUL is the Norton current of the linearization; it is added to the drain row and
        // subtracted from the source row.
        double jUL = transconductance * rawVgs + vInit;

        double jLL = -(vDelta1);
        double jDL = (vDelta1 + transconductance);
        // Each row's entries across the drain, source and terminal 0 columns sum to zero, so the
        // stamp responds only to voltage differences.
        solver.stampMatrix(vDelta1, getNode(drainIndex), getNode(drainIndex));
        solver.stampMatrix(jLL - transconductance, getNode(drainIndex), getNode(sourceIndex));
        solver.stampMatrix(transconductance, getNode(drainIndex), getNode(0));
        solver.stampMatrix(jLL, getNode(sourceIndex), getNode(drainIndex));
        solver.stampMatrix(jDL, getNode(sourceIndex), getNode(sourceIndex));
        solver.stampMatrix(-transconductance, getNode(sourceIndex), getNode(0));

        solver.stampRightSide(getNode(drainIndex), jUL);

        solver.stampRightSide(getNode(sourceIndex), -jUL);
    }

    @Override
    public final void prepare() {
        stampModel(false);
    }

    @Override
    public final double getValue() {
        return drainCurrent;
    }

    @Override
    public final double getMeasurement(Attribute property) {
        return switch (property) {
            case V_DS -> getElectricValue();
            case I_DS -> drainCurrent;
            default -> 0.0;
        };
    }

    /**
     * Differences under 0.01 count as settled, or under 0.0001 when lambda > 1 through the ×100
     * scaling. After 10 iterations, anything under 0.1% of b also counts. Past 100 iterations the
     * absolute limit grows by 0.0001 per iteration, e.g. to 0.02 at iteration 200.
     */
    public final boolean differsSignificantly(double a, double b) {
        double diff = Math.abs(a - b);
        if (lambda > 1) {
            diff *= 100;
        }

        if (diff < 0.01) {
            return false;
        }

        if (solver.getIterationCount() > 10 && diff < (Math.abs(b) * 0.001)) {
            return false;
        }

        return solver.getIterationCount() <= 100 || !(diff < (solver.getIterationCount() - 100) * 0.0001 + 0.01);
    }

    @Override
    public final void init() {
        // The diode elements are registered on the same node pairs that stampModel later stamps
        // them on.
        solver.markNodeDirty(getNode(1));
        solver.markNodeDirty(getNode(2));
        if (useSubModels) {
            DiodeElement diode;
            int node;
            int index;
            if (this instanceof PMosfetModel) {
                drainModel.notifyNodes(getNode(1), getNode(controlTerminal));
                diode = sourceModel;
                node = getNode(2);
                index = controlTerminal;
            } else {
                drainModel.notifyNodes(getNode(controlTerminal), getNode(1));
                diode = sourceModel;
                node = getNode(controlTerminal);
                index = 2;
            }

            diode.notifyNodes(node, getNode(index));
        }
    }

    @Override
    public final List<Attribute> getOperands() {
        List<Attribute> properties = new ArrayList<>();
        properties.add(Attribute.V_DS);
        properties.add(Attribute.I_DS);
        return properties;
    }

    /**
     * Both constructors call this after the superclass constructor, and the instanceof tests give
     * the P type polarity -1.
     */
    public final void initDefaults() {
        this.thresholdVoltage = 1.5;
        this.lambda = 0.02;

        if (useSubModels) {
            controlTerminal = this instanceof PMosfetModel ? 2 : 1;
        }

        polarity = this instanceof PMosfetModel ? -1 : 1;

        LedDefaults preset = LedDefaults.DEFAULT;
        this.drainModel = preset.createDiodeModel();
        this.sourceModel = preset.createDiodeModel();
    }

    @Override
    public final void reset() {
        super.reset();
        // Zeroing these makes the first pass after reset clamp terminals 1 and 2 to within 0.5 V
        // of 0.
        prevVoltageA = prevVoltageB = prevVoltageC = 0;
        drainModel.lastVoltage = 0;
        sourceModel.lastVoltage = 0;
    }

    public MosfetModel(ModelJson modelJson) {
        super(modelJson);
        initDefaults();
    }
}
