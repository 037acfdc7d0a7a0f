/*
 * Subclass of PisoShiftRegisterGraphic that adds nothing: it passes the model to the parent
 * constructor, then throws if that model is null.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import org.lanrebex.circuit.emulator.tool.model.circuit.PisoShiftRegisterModel;

public final class PisoShiftRegisterGraphic2 extends PisoShiftRegisterGraphic {
    public PisoShiftRegisterGraphic2(PisoShiftRegisterModel pisoShiftRegisterModel) {
        super(pisoShiftRegisterModel);
        Intrinsics.checkNotNullParameter(pisoShiftRegisterModel, "model");
    }
}
