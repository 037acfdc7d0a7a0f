package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** Four-input NAND gate: GateModel inverts the AND of the four inputs for it. */
public class FourNandGateModel extends FourAndGateModel {
    public FourNandGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public FourNandGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NAND_4;
    }
}
