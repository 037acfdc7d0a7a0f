package org.lanrebex.circuit.emulator.tool.model.mask;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;

/**
 * A model on the board that takes no part in the simulation: it has no terminals. One that keeps
 * the record it was read from (getJson) saves that record unchanged.
 */
public abstract class MaskLayerModel extends BaseCircuitModel {
    public MaskLayerModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public MaskLayerModel(ModelJson json) {
        super(json);
    }

    /** The record this model was read from and saves again, or null. */
    public ModelJson getJson() {
        return null;
    }

    @Override
    public ModelJson toJson() {
        ModelJson json = getJson();
        return json != null ? json : super.toJson();
    }

    @Override
    public void layoutTerminals(int x, int y) {
    }

    @Override
    public int getTerminalCount() {
        return 0;
    }

    /** No current flows through it (the graphics' current dots read this). */
    @Override
    public double getValue() {
        return 0.0;
    }
}
