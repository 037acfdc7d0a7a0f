/*
 * Declares a NAND gate that inherits all AND gate behaviour and differs only by reporting the NAND
 * component type and returning true from isFourNand.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class NandGateModel extends AndGateModel {
    public NandGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public NandGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.NAND;
    }

    @Override
    public final boolean isFourNand() {
        return true;
    }
}
