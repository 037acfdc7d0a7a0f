/*
 * Declares a JK flip-flop as a plain chip with fixed sizes: a 128 by 224 body, a 160 by 256
 * collision box, a label at a fixed offset from the model center, and no rotation.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.JKFlipFlopModel;

public final class JKFlipFlopGraphic extends ChipGraphic<JKFlipFlopModel> {
    public JKFlipFlopGraphic(JKFlipFlopModel model) {
        super(model);
    }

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

    /**
     * The label position ignores labelWidth and labelHeight.
     */
    @Override
    public int getLabelX(int labelWidth) {
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) getModelCenter().y - 128;
    }

    @Override
    public boolean canRotate() {
        return false;
    }
}
