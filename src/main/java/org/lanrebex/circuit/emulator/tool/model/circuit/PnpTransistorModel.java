/*
 * Reuses the transistor model with scale -1 so every junction voltage and current is reversed.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** A PNP bipolar transistor: TransistorModel with the junctions reversed (scale -1). */
public class PnpTransistorModel extends TransistorModel {
    public PnpTransistorModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
        // Set after super in both constructors, so a placed part and a loaded one get the same
        // polarity.
        scale = -1;
    }

    public PnpTransistorModel(ModelJson json) {
        super(json);
        scale = -1;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.PNP;
    }
}
