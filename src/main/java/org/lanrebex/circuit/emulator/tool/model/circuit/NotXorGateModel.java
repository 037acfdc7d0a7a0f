package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** XNOR gate: high while both inputs agree. */
public class NotXorGateModel extends XorGateModel {
    public NotXorGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public NotXorGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NXOR;
    }

    /** The shared gate logic inverts the output of this gate. */
    @Override
    public boolean isFourNand() {
        return true;
    }
}
