/*
 * Reuses the parallel-in serial-out register drawing and, after the parent builds its points,
 * moves the P letter outline 54.4 units right and the S letter outline 54.4 units left.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.SipoShiftRegisterModel;

public final class SipoShiftRegisterGraphic extends PisoShiftRegisterGraphic {

  public SipoShiftRegisterGraphic(SipoShiftRegisterModel model) {
    super(model);
  }

  @Override
  public void initPoints() {
    super.initPoints();

    List<Point2> sLetter = getPLetter();
    for (Point2 point2 : sLetter) {
      point2.offset(54.4f, 0);
    }

    List<Point2> sLetter1 = getSLetter();
    for (Point2 point2 : sLetter1) {
      point2.offset(-54.4f, 0);
    }
  }
}
