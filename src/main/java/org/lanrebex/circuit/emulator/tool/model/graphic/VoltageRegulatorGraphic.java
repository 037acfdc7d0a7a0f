/*
 * Draws a voltage regulator chip labelled with the name of its regulator type, centred above the
 * middle. initTextures measures that name once with the terminal font and caches its size.
 * pipelineDrawEffect uses those cached sizes to centre the text at centre + (0, 64), so
 * initTextures must run before the first draw.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import assets.AssetsHolder;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRegulatorModel;
import org.jetbrains.annotations.NotNull;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class VoltageRegulatorGraphic extends ChipGraphic<VoltageRegulatorModel> {

    private int nameLabelWidth, nameLabelHeight;

    @Override
    public int getLabelX(int labelWidth) {
        // Right-aligns the label so that it ends 64 left of the centre.
        return (int) getModelCenter().x - 64 - labelWidth;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) getModelCenter().y - 32 - labelHeight;
    }

    @Override
    public int getCollideWidth() {
        return 192;
    }

    @Override
    public String getChipName() {
        return ((VoltageRegulatorModel) getModel()).regulatorType.name();
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        glyphLayout.setText(getTerminalFont(), getChipName());
        nameLabelWidth = (int) glyphLayout.width;
        nameLabelHeight = (int) glyphLayout.height;
    }

    @Override
    public void pipelineDrawEffect(@NotNull Batch batch) {
        // Integer halving truncates, so a name 45 wide is shifted left by 22.
        getTerminalFont().draw(batch, getChipName(), getModelCenter().x - nameLabelWidth / 2,
                getModelCenter().y + 64 - nameLabelHeight / 2);
    }

    public VoltageRegulatorGraphic(@NotNull VoltageRegulatorModel model) {
        super(model);
    }
}
