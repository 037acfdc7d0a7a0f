/*
 * Models an OR gate whose output is high when at least one of its inputs is high.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class OrGateModel extends GateModel {

    @Override
    public ComponentType getComponentType() {
        return ComponentType.OR;
    }

    @Override
    public boolean computeOutput() {
        boolean result = false;
        // Inputs occupy the indices below the output index, so the loop stops there; with no
        // inputs the result stays false.
        for (int i = 0; i != getOutputIndex(); i++) {
            result |= isHigh(i);
        }
        return result;
    }

    public OrGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public OrGateModel(ModelJson json) {
        super(json);
    }
}
