/*
 * Models an AND gate: computeOutput ANDs isHigh over every input index below getOutputIndex(), so
 * the output is high only when all inputs are high.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class AndGateModel extends GateModel {

// -------------------------------------------------------------------------
// Constructors
// -----------------------------------------------------------------------------------------------------------------

    public AndGateModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AndGateModel(ModelJson model) {
        super(model);
    }

// -------------------------------------------------------------------------
// Public methods
// -----------------------------------------------------------------------------------------------------------------

    @Override
    public ComponentType getComponentType() {
        return ComponentType.AND;
    }

    @Override
    public final boolean computeOutput() {
        // Starts true, so a gate with no inputs (getOutputIndex() of 0) yields high; any low input
        // then clears it for good.
        boolean combinedHigh = true;
        for (int i = 0; i != getOutputIndex(); i++)
            combinedHigh &= isHigh(i);

        return combinedHigh;
    }
}
