/*
 * Gives the AdcModel chip graphic a fixed geometry that cannot rotate: a 128 by 224 body, 32-unit
 * corners, and a 160 by 256 collision box that is 32 larger than the body in each direction.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.AdcModel;
import kotlin.jvm.internal.Intrinsics;

public final class AdcGraphic
extends ChipGraphic<AdcModel> {
    public AdcGraphic(AdcModel adcModel) {
        Intrinsics.checkNotNullParameter(adcModel, "model");
        super(adcModel);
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
        // The label width n is ignored, so every label starts 32 left of the model center;
        // getLabelY places it 160 lower in y.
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
