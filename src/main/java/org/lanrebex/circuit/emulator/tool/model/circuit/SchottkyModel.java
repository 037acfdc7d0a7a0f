/*
 * Makes a diode that differs from DiodeModel only in its parameter set and component type.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import solver.element.LedDefaults;

/** A Schottky diode: a low forward voltage. */
public class SchottkyModel extends DiodeModel {
    public SchottkyModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public SchottkyModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.SCHOTTKY;
    }

    @Override
    public LedDefaults getDiodeType() {
        // Selects the Schottky parameters in place of the DiodeModel default.
        return LedDefaults.SCHOTTKY;
    }
}
