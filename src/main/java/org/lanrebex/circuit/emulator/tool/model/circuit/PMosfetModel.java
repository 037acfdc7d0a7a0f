package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** A P-channel MOSFET: MosfetModel takes the polarity and the control terminal from the class. */
public class PMosfetModel extends MosfetModel {
    public PMosfetModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public PMosfetModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.MOSFET_P;
    }
}
