package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** Four-input NOR gate: the inverted OR of the four inputs. */
public class FourNorGateModel extends FourOrGateModel {
    public FourNorGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public FourNorGateModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NOR_4;
    }

    /** The shared gate logic inverts the output of this gate. */
    @Override
    public boolean isFourNand() {
        return true;
    }
}
