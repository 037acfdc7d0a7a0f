/*
 * Gives the DacModel chip graphic a fixed geometry that cannot rotate: the body is 128 wide and
 * 224 high, and the 160 by 256 collision box exceeds it by 32 both ways.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.DacModel;
import kotlin.jvm.internal.Intrinsics;

public final class DacGraphic
extends ChipGraphic<DacModel> {
    public DacGraphic(DacModel dacModel) {
        Intrinsics.checkNotNullParameter(dacModel, "model");
        super(dacModel);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        return 256;
    }

    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getCornerSize() {
        return 32;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getLabelX(int n) {
        // n is not used here, so labels of any width share one x, 32 left of the model center, and
        // getLabelY sets y to 160 below it.
        return (int)this.getModelCenter().x - 32;
    }

    @Override
    public int getLabelY(int n) {
        return (int)this.getModelCenter().y - 160;
    }

    @Override
    public int getWidth() {
        return 128;
    }
}
