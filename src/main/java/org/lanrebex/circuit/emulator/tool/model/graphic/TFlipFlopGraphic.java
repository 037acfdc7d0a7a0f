/*
 * Sizes a T flip-flop chip graphic at 128 by 224 with a hit box of 160 by 256, 32 larger in each
 * direction. It places the label from the model center and never allows rotation.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.TFlipFlopModel;
import kotlin.jvm.internal.Intrinsics;

public final class TFlipFlopGraphic extends ChipGraphic<TFlipFlopModel> {

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getCollideHeight() {
        return 256;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(int i2) {
        return ((int) getModelCenter().x) - 16;
    }

    @Override
    public int getLabelY(int i2) {
        // The label is placed 16 left and 128 below the center in y.
        return ((int) getModelCenter().y) - 128;
    }

    public TFlipFlopGraphic(TFlipFlopModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }
}
