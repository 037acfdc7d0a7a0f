/*
 * Abstract graphic base for gate components that fixes the info text, label placement and the
 * sizes used for collision, layout and the scope.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.GateModel;
import app.display.NumberFormats;

public abstract class GateGraphic2 extends BaseComponentGraphic<GateModel> {
  @Override
  public String getInfo() {
    // Clearing first keeps repeated calls from appending to old text; Vo reads the model's node
    // index 2.
    this.clearStringBuilder();

    StringBuilder stringBuilder = this.stringBuilder;
    StringBuilder append = (stringBuilder.append(this.resourceResolver.formatValue(
                    this.mModel.getComponentType(), null)).append("\n")
            .append("Vo = ").append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(2))))
            .append("\n").append("Io = ").append(NumberFormats.format2Unit("A",
                    this.mModel.getValue()));
    return append.toString();
  }

  @Override
  public boolean canShowValue() {
    return false;
  }

  @Override
  public int getBoundingCenterX() {
    return super.getBoundingCenterX() + 16;
  }

  @Override
  public int getCollideHeight() {
    // Collision area is 160 by 192 while getWidth reports 96, so hit tests extend past that width.
    return 192;
  }

  @Override
  public int getCollideWidth() {
    return 160;
  }

  @Override
  public int getHeight() {
    return 192;
  }

  @Override
  public int getLabelX(int i) {
    // Subtracts half the label size from the collision rectangle corner, e.g. i = 40 gives x - 20;
    // getLabelY does the same on y.
    return (int) (getCollideRectangle().x - i / 2);
  }

  @Override
  public int getLabelY(int i) {
    return (int) (getCollideRectangle().y - i / 2);
  }

  @Override
  public int getScopeHeight() {
    return 208;
  }

  @Override
  public int getScopeWidth() {
    return 128;
  }

  @Override
  public int getWidth() {
    return 96;
  }

  public GateGraphic2(GateModel gateModel) {
    super(gateModel);
  }
}
