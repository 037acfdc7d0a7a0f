/*
 * Base for two-input logic gates: a subclass supplies computeOutput, and each prepare turns that
 * result into a 0 or 5 V level on the output terminal. That level is driven through a variable
 * voltage source that init stamps once from node 0. Output index 2 gives three terminals, two
 * inputs and the output, so the output is also the last terminal, which the current, voltage and
 * value methods rely on. lastOutput and highVoltage round-trip through the ModelJson constructor
 * and getProperties.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import app.display.RandomSource;

import geometry.Point2;

import java.util.HashMap;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

public abstract class GateModel extends BaseCircuitModel {
    public double highVoltage = 5.0;
    /**
     * Counts consecutive steps in which the output flipped; any step without a flip resets it to
     * zero.
     */
    public int holdCounter;
    public boolean lastOutput;

    public boolean isFourNand() {
        return this instanceof FourNandGateModel;
    }

    public int getOutputIndex() {
        return 2;
    }

    public abstract boolean computeOutput();

    public GateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public final void init() {
        solver.stampVariableVoltageSource(0, getNode(getOutputIndex()), terminals[getOutputIndex()].rank);
    }

    @Override
    public final void prepare() {
        boolean out = computeOutput();
        if (isFourNand()) out = !out;
        // The output flipped relative to the previous step. The post-increment compares the old
        // count, so the hold branch first runs on the 52nd consecutive flip. There
        // Math.abs(nextInt()) % 10 lands on 6 to 9, four of the ten values, and then the old
        // output is kept.
        if (lastOutput == !out) {
            // after many consecutive toggles, randomly keep the previous output to break oscillation
            if (holdCounter++ > 50) {
                holdCounter = 0;
                if (Math.abs(RandomSource.random.nextInt()) % 10 > 5) {
                    out = lastOutput;
                }
            }
        } else holdCounter = 0;
        lastOutput = out;
        // The driven level is 0 or 5 V here, independent of highVoltage.
        double v = (out ? 5.0 : 0.0);
        getNode(getOutputIndex());
        solver.updateVoltageSource(terminals[getOutputIndex()].rank, v);
    }

    @Override
    public final CircuitNode getTerminal(int i) {
        return i == getOutputIndex() ? terminals[getOutputIndex()] : terminals[i];
    }

    @Override
    public final void setAllCurrents(int idx, double current) {
        CircuitNode terminal = getTerminal(getTerminalCount() - 1);
        if (terminal.rank == idx) {
            terminal.current = current;
        }
    }

    @Override
    public final void setTerminalDirection(int node, int rank) {
        terminals[getOutputIndex()].rank = rank;
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        if (getTerminal(getTerminalCount() - 1).position.equals(point)) {
            return getElectricValue();
        }
        return 0.0;
    }

    @Override
    public final int getTerminalCount() {
        return getOutputIndex() + 1;
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final boolean isFmInput(int index) {
        return index == getOutputIndex();
    }

    @Override
    public final boolean canConnect(int node1, int node2) {
        return false;
    }


    @Override
    public final double getElectricValue() {
        return getVoltage2(getTerminalCount() - 1);
    }

    @Override
    public void layoutTerminals(int x1, int y1) {
        terminals[0] = new CircuitNode(x1 - 64, y1 - 32);
        terminals[1] = new CircuitNode(x1 - 64, y1 + 32);
        terminals[2] = new CircuitNode(x1 + 96, y1);
    }

    public GateModel(ModelJson mj) {
        super(mj);
        // Boolean.parseBoolean treats anything other than "true" (ignoring case), including null,
        // as false, while high_voltage must parse as a double.
        lastOutput = Boolean.parseBoolean(mj.getAdditionalData().get("last_output"));
        highVoltage = Double.parseDouble(mj.getAdditionalData().get("high_voltage"));
    }

    @Override
    public final Map<String, String> getProperties() {
        return new HashMap<String, String>() {{
            put("last_output", String.valueOf(lastOutput));
            put("high_voltage", String.valueOf(highVoltage));
        }};
    }

    public final boolean isHigh(int n) {
        // The input threshold is half of highVoltage; with the default 5.0 a pin reads high above
        // 2.5 V.
        return this.getVoltage2(n) > highVoltage * 0.5;
    }
}
