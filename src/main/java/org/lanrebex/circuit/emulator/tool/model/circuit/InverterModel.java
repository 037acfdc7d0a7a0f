/*
 * Logic inverter whose output on terminal 1 is a variable voltage source, stamped by init between
 * node 0 and the output node. Each prepare picks 0 V when the input on terminal 0 exceeds half of
 * highVoltage, and highVoltage otherwise. It then moves toward that target by at most one slew
 * step from the output voltage that postStep saved after the previous step.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import java.util.HashMap;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import geometry.Point2;

public class InverterModel extends BaseCircuitModel {
    public double highVoltage = 5.0;
    public double slewRate = 0.5;

    public double outputVoltage;

    public InverterModel(int x1, int y1, int angle, boolean mirror) {
        super(x1, y1, angle, mirror);
    }

    public InverterModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final Map<String, String> getProperties() {
        return new HashMap<String, String>() {{
            put("slew_rate", String.valueOf(slewRate));
            put("high_voltage", String.valueOf(highVoltage));
        }};
    }

    @Override
    public final boolean canConnect(int node1, int node2) {
        return false;
    }

    @Override
    public final boolean isFmInput(int index) {
        return index == 1;
    }

    @Override
    public final void prepare() {
        double dt = this.solver.getTimeStep();
        // This is the largest change allowed this step. With slewRate 0.5 and a 1e-9 s time step
        // it is 0.5 V, so a 5 V output heading to 0 V goes to max(min(5.5, 0), 4.5) = 4.5 V.
        double step = dt * slewRate * 1e9;
        double vIn = getVoltage2(0);
        double vOutTarget = vIn > highVoltage * 0.5 ? 0.0 : highVoltage;
        double vOutNew = Math.max(Math.min(outputVoltage + step, vOutTarget), outputVoltage - step);
        getNode(1);
        this.solver.updateVoltageSource(terminals[1].rank, vOutNew);
    }

    @Override
    public final void postStep() {
        // Stored after the step so the next prepare slews from the solved output voltage.
        outputVoltage = this.getVoltage2(1);
    }

    @Override
    public final double getElectricValue() {
        return this.getVoltage2(1);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.INVERTER;
    }

    @Override
    public final void setTerminalDirection(int node, int rank) {
        terminals[1].rank = rank;
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        if (terminals[1].position.equals(point)) {
            return getElectricValue();
        }
        return 0.0;
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final void init() {
        CircuitNode out = terminals[1];
        int nodeOut = getNode(1);
        solver.stampVariableVoltageSource(0, nodeOut, out.rank);
    }
}
