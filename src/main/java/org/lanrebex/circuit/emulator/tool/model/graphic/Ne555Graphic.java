/*
 * Describes an Ne555 chip body for ChipGraphic: it cannot rotate, draws at 192 by 224 units but
 * collides over 256 by 320, and places its label at a fixed offset from the model center.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.Ne555Model;

public final class Ne555Graphic extends ChipGraphic<Ne555Model> {
    public Ne555Graphic(Ne555Model ne555Model) {
        super(ne555Model);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        return 320;
    }

    @Override
    public int getCollideWidth() {
        return 256;
    }

    @Override
    public int getCornerSize() {
        return 64;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getLabelX(int i) {
        // The index argument is ignored; the label sits 128 less than the center in x.
        return ((int) getModelCenter().x) - 128;
    }

    @Override
    public int getLabelY(int i) {
        return ((int) getModelCenter().y) - 160;
    }

    @Override
    public int getWidth() {
        return 192;
    }
}
