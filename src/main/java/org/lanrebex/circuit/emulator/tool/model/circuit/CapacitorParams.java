/*
 * Collects a capacitor's capacitance and maxTimeStep as strings under the keys the model's JSON
 * constructor reads back.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;

public final class CapacitorParams extends HashMap<String, String> {
    public CapacitorParams(CapacitorModel model) {
        super();
        this.put("capacitance", String.valueOf(model.companion.capacitance));
        this.put("voltage_diff", String.valueOf(model.companion.maxTimeStep));
    }
}
