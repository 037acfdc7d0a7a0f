package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** Four-input XNOR gate: the inverted XOR of the four inputs. */
public class FourNxorGateModel extends FourXorGateModel {
    public FourNxorGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public FourNxorGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NXOR_4;
    }

    /** The shared gate logic inverts the output of this gate. */
    @Override
    public boolean isFourNand() {
        return true;
    }
}
