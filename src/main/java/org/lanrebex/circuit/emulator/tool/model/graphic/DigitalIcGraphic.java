/*
 * Draws a digital IC that cannot be rotated and whose size, label position and bounding center
 * depend on its terminal count: 5, 14 and any other count each get their own layout. The chip name
 * label is built once textures are loaded and is drawn at the model center.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.Batch;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

public final class DigitalIcGraphic extends ChipGraphic<BaseDigitalIcModel> {
    private MultiLineLabel labelDrawer;

    @Override
    public void initTextures(assets.AssetsHolder assets) {
        super.initTextures(assets);
        labelDrawer = new MultiLineLabel(
                getTerminalFont(),
                getChipName(),
                glyphLayout
        );
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelY(int textHeight) {
        int terminalCount = getModel().getTerminalCount();
        // The offset is -112 for 5 terminals, -144 for 14 and -176 otherwise; for example, center
        // y 400, text height 20 and 14 terminals give 400 - 10 - 144 = 246.
        return (int) getModelCenter().y - textHeight / 2 + (int) (terminalCount == 5 ? -112 : (terminalCount == 14 ? -36 * 4 : -36 * 5 + 4));
    }

    public DigitalIcGraphic(BaseDigitalIcModel model) {
        super(model);
    }

    @Override
    public int getCollideWidth() {
        return 192;
    }

    @Override
    public int getCollideHeight() {
        int terminalCount = getModel().getTerminalCount();
        return terminalCount == 5 ? 192 : (terminalCount == 14 ? 256 : 288);
    }

    @Override
    public int getHeight() {
        return this.getCollideHeight();
    }

    @Override
    public int getWidth() {
        return this.getCollideWidth();
    }

    @Override
    public int getBoundingCenterY() {
        int temp = getModel().getTerminalCount();
        int v = 0;
        // Only the third layout, the one 288 high, moves the bounding center, by -16.
        if (temp != 5 && temp != 14) {
            v = -16;
        }
        return super.getBoundingCenterY() + v;
    }

    @Override
    public int getLabelX(int textWidth) {
        return (int) getModelCenter().x - textWidth / 2;
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        // labelDrawer stays null until initTextures runs, so a draw before then skips the label.
        if (labelDrawer != null) labelDrawer.draw(batch, getModelCenter().x, getModelCenter().y);
    }
}
