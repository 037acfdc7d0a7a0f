/*
 * Binds the transistor drawing to a PNP model and adds no behavior of its own.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.PnpTransistorModel;

public final class PnpTransistorGraphic extends TransistorGraphic<PnpTransistorModel> {

    public PnpTransistorGraphic(PnpTransistorModel model) {
        super(model);
    }
}
