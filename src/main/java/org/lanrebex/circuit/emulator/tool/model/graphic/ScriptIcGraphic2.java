/*
 * Sizes a non-rotating script chip from its input count in 32-unit rows, placing the label above
 * the body.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIcModel;

/**
 * [Drawer] Script IC
 */
public class ScriptIcGraphic2 extends ChipGraphic<ScriptIcModel> {
    public ScriptIcGraphic2(ScriptIcModel model) {
        super(model);
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        // One row per input plus one: 4 inputs give a height of 160 and, in the next method, a
        // collision height of 192.
        return (1 + getModel().getInputCount()) * 32;
    }

    @Override
    public int getCollideWidth() {
        return 192;
    }

    @Override
    public int getCollideHeight() {
        return (2 + getModel().getInputCount()) * 32;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(int labelWidth) {
        return (int) getModelCenter().x - labelWidth / 2;
    }

    @Override
    public int getLabelY(int labelHeight) {
        // The input count is halved as an integer: 4 inputs put the label's bottom 96 above
        // center, while 3 inputs put it only 64 above.
        return (int) getModelCenter().y - (1 + getModel().getInputCount() / 2) * 32 - labelHeight;
    }

    @Override
    public int getBoundingCenterY() {
        int result = super.getBoundingCenterY();

        // 4- and 8-input chips are shifted up by half a cell
        switch (getModel().getInputCount()) {
            case 8: case 4:
                result -= 16;
                break;
        }

        return result;
    }
}
