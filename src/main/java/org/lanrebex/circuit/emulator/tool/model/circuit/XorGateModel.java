/*
 * Two-input exclusive-OR gate that reuses the OR gate model and changes only its type and logic.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class XorGateModel extends OrGateModel {
    @Override
    public ComponentType getComponentType() {
        return ComponentType.XOR;
    }

    @Override
    public boolean computeOutput() {
        boolean result = false;
        // The output is true when exactly one of inputs 0 and 1 is high: (high, low) gives true
        // and (high, high) gives false.
        for (int i = 0; i != 2; i++) {
            result ^= this.isHigh(i);
        }
        return result;
    }

    public XorGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public XorGateModel(ModelJson json) {
        super(json);
    }
}
