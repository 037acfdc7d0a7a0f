/*
 * Fixed-size drawing parameters for the D flip-flop chip: drawn at 128 by 224 inside a larger 160
 * by 256 collision box, rotation disabled, and the label placed at a fixed offset from the model
 * center whatever the text size.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.DFlipFlopModel;

public final class DFlipFlopGraphic extends ChipGraphic<DFlipFlopModel> {

  @Override
  public int getLabelX(int textWidth) {
    return (int) getModelCenter().x - 16;
  }

  @Override
  public int getLabelY(int textHeight) {
    return (int) getModelCenter().y - 128;
  }

  public DFlipFlopGraphic(DFlipFlopModel ffModel) {
    super(ffModel);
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
  public int getHeight() {
    return 224;
  }

  @Override
  public int getWidth() {
    return 128;
  }

  @Override
  public boolean canRotate() {
    return false;
  }
}
