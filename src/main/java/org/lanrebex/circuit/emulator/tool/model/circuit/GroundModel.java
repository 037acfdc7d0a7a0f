/*
 * Ground symbol with one terminal 32 units below its position. init stamps a 0 V voltage source
 * from node 0 to that terminal's node, pinning it to the reference, and the solved source current
 * is stored negated on the terminal.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.Collections;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import scope.Attribute;

import solver.element.CircuitNode;

import geometry.Point2;

public class GroundModel extends BaseCircuitModel {
    public GroundModel(int x1, int y1, int angle, boolean flip) {
        super(x1, y1, angle, flip);
    }

    public GroundModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.GND;
    }

    @Override
    public final boolean isFmInput(int index) {
        return true;
    }

    @Override
    public final List<Attribute> getOperands() {
        // Ground offers no measurable attributes, so the list is empty.
        return Collections.emptyList();
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        return -getValue();
    }

    @Override
    public final double getElectricValue() {
        return 0.0;
    }

    @Override
    public final void layoutTerminals(int x1, int y1) {
        CircuitNode cn = new CircuitNode(x1, y1 + 32);
        terminals[0] = cn;
    }

    @Override
    public final int getTerminalCount() {
        return 1;
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    /**
     * The idx argument is ignored, since ground has only the one source.
     */
    @Override
    public final void setAllCurrents(int idx, double current) {
        terminals[0].current = -current;
    }

    @Override
    public final void init() {
        solver.stampVoltageSource(0, getNode(0), terminals[0].rank, 0.0);
    }
}
