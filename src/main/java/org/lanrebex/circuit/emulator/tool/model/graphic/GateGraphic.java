/*
 * Shared base for gate graphics: fixed sizes in multiples of 16, label placement taken from the
 * collision box, and an info text built from the model.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import app.display.NumberFormats;
import org.lanrebex.circuit.emulator.tool.model.circuit.GateModel;

public abstract class GateGraphic extends BaseComponentGraphic<GateModel> {

    /**
     * The collision box is 160 × 128, wider than the 96 × 128 drawn size that getWidth and
     * getHeight return.
     */
    @Override
    public int getCollideWidth() {
        return 10 * 16;
    }

    @Override
    public int getCollideHeight() {
        return 8 * 16;
    }

    /**
     * Centers the label on the left edge of the collision box. subLabelWidth / 2 is integer
     * division, so an odd width of 41 shifts it by 20.
     */
    @Override
    public int getLabelX(final int subLabelWidth) {
        return (int) (getCollideRectangle().x - subLabelWidth / 2);
    }

    @Override
    public int getLabelY(final int subLabelHeight) {
        return (int) getCollideRectangle().y;
    }

    @Override
    public boolean canShowValue() {
        return false;
    }

    /**
     * Output voltage comes from terminal index 2 and output current from getValue.
     */
    @Override
    public String getInfo() {
        clearStringBuilder();
        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null))
                .append("\n")
                .append("Vo = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(2)))
                .append("\n")
                .append("Io = ").append(NumberFormats.format2Unit("A", mModel.getValue()));
        return stringBuilder.toString();
    }

    @Override
    public int getWidth() {
        return 6 * 16;
    }

    @Override
    public int getHeight() {
        return 8 * 16;
    }

    @Override
    public int getScopeWidth() {
        return 8 * 16;
    }

    @Override
    public int getScopeHeight() {
        return 10 * 16;
    }

    /**
     * Shifted 16 units right of the base class center.
     */
    @Override
    public int getBoundingCenterX() {
        return super.getBoundingCenterX() + 16;
    }

    public GateGraphic(GateModel model) {
        super(model);
    }

}
