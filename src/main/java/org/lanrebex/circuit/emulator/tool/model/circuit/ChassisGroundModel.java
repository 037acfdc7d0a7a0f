package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** The chassis (frame) ground: a ground reference drawn as a chassis connection. */
public class ChassisGroundModel extends GroundModel {
    public ChassisGroundModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public ChassisGroundModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.CHASSIS_GND;
    }
}
