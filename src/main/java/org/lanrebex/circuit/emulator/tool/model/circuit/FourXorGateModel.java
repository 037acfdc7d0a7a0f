/*
 * Makes a four-input gate whose output is the parity of its inputs.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** Four-input XOR gate: high while an odd number of the inputs is high. */
public class FourXorGateModel extends FourOrGateModel {
    public FourXorGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public FourXorGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.XOR_4;
    }

    @Override
    public boolean computeOutput() {
        boolean result = false;
        // Inputs are the pins below the output index; for example high, high, low, high gives
        // 1^1^0^1 = 1, so the output is high.
        for (int i = 0; i != getOutputIndex(); i++) {
            result ^= isHigh(i);
        }
        return result;
    }
}
