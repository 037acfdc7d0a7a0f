/*
 * Models an NPN Darlington pair as a composite. It places three nodes for base, collector and
 * emitter, and names the resource file holding the two-transistor circuit. It also lists the node
 * ids that tie these terminals into that circuit.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.Arrays;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import solver.element.CircuitNode;

/**
 * An NPN Darlington pair: a sub-circuit of two transistors read from its resource; terminal 0 is
 * the base, 1 the collector, 2 the emitter.
 */
public class DarlingtonModel extends CompositeModel {
    public DarlingtonModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public DarlingtonModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.DARLINGTON_NPN;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        // Replaces the terminal array with a new three-element array of plain CircuitNodes.
        terminals = new CircuitNode[3];
        this.terminals[0] = new CircuitNode(x - 32, y);
        this.terminals[1] = new CircuitNode(x + 32, y + 32);
        this.terminals[2] = new CircuitNode(x + 32, y - 32);
    }

    @Override
    public List<Integer> getTerminalIds() {
        // One id per terminal in order, so renumbering the resource's nodes means changing this
        // list.
        return Arrays.asList(1, 2, 4);
    }

    @Override
    public String getResourcePath() {
        return "circuits/darlington_npn.json";
    }
}
