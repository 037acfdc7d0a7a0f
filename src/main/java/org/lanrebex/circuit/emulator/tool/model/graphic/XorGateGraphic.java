/*
 * Draws an XOR gate as the OR gate outline plus a second curve copied from the OR body and shifted
 * 8 units left, and adds that curve to the editable points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.XorGateModel;
import shapes.ShapeRenderer;

public class XorGateGraphic extends OrGateGraphic {

  private List<Point2> arc;

  @Override
  public void initPoints() {
    super.initPoints();
    this.arc = new ArrayList<>();
    // Copies body points 1 to 6 so the offset below moves only the arc, not the OR body; body
    // needs at least seven points.
    this.arc.add(new Point2(this.body.get(1)));
    this.arc.add(new Point2(this.body.get(2)));
    this.arc.add(new Point2(this.body.get(3)));
    this.arc.add(new Point2(this.body.get(4)));
    this.arc.add(new Point2(this.body.get(5)));
    this.arc.add(new Point2(this.body.get(6)));
    for (Point2 point2 : this.arc) {
      point2.offset(-8, 0);
    }
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer drawer) {
    super.pipelineDrawOutline(drawer);
    for (int i = 0, lim = this.arc.size() - 1; i < lim; i++) {
      Point2 next = this.arc.get(i);
      Point2 head1 = this.arc.get(i + 1);
      drawer.line(next, head1);
    }
  }

  public XorGateGraphic(XorGateModel model) {
    super(model);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    List<Point2> modifiablePoints = super.getModifiablePoints();
    // Appends to the list the parent returns, so that list must accept additions.
    modifiablePoints.addAll(this.arc);
    return modifiablePoints;
  }
}
