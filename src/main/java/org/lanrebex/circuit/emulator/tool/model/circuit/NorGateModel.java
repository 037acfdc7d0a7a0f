/*
 * Reuses OrGateModel unchanged except that the reported component type is NOR and isFourNand
 * answers true; both constructors pass their arguments straight to OrGateModel.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class NorGateModel extends OrGateModel {
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.NOR;
    }

    @Override
    public final boolean isFourNand() {
        return true;
    }

    public NorGateModel(int i, int i2, int i3, boolean z) {
        super(i, i2, i3, z);
    }

    public NorGateModel(ModelJson modelJson) {
        super(modelJson);
    }
}
