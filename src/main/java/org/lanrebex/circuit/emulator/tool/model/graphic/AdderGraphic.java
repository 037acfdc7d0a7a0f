/*
 * Draws an adder chip as the parent's chip outline plus a five-point polyline symbol placed around
 * the model centre. initPoints builds the symbol list and pipelineDrawOutline joins its points in
 * order, so initPoints must run before drawing. Sizes, collision box and label offsets are fixed
 * constants, and rotation is turned off.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.AdderModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class AdderGraphic extends ChipGraphic<AdderModel> {

  /**
   * Symbol points in drawing order; null until initPoints runs.
   */
  private List<Point2> symbol;

  @Override
  public void initPoints() {
    super.initPoints();

    this.symbol = new ArrayList<>();
    Point2 center = this.getModelCenter();
    // The offsets (21,-34), (-29,-34), (2,0), (-29,34), (21,34) make a path that runs right to
    // left across the top, in to the middle, then out to the bottom right.
    PointFactory.addOffsetCopyOf(center, center, 21, -34, this.symbol);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, -29, -34, this.symbol);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 2, 0, this.symbol);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, -29, 34, this.symbol);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 21, 34, this.symbol);
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer renderer) {
    super.pipelineDrawOutline(renderer);

    renderer.drawLine(this.symbol.get(0), this.symbol.get(1));
    renderer.drawLine(this.symbol.get(1), this.symbol.get(2));
    renderer.drawLine(this.symbol.get(2), this.symbol.get(3));
    renderer.drawLine(this.symbol.get(3), this.symbol.get(4));
  }

  public AdderGraphic(AdderModel adderModel) {
    super(adderModel);
  }

  @Override
  public int getCollideWidth() {
    return 160;
  }

  @Override
  public int getCollideHeight() {
    return 256;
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
  public int getLabelX(int initX) {
    // initX is ignored; for a centre x of 200.7 the cast gives 200 and the label starts at 184.
    return (int) this.getModelCenter().x - 16;
  }

  @Override
  public int getLabelY(int initY) {
    int y = (int) this.getModelCenter().y;
    // 128 is 16 more than half the 224 height, so the label sits just beyond that edge; initY is
    // ignored.
    return y - 128;
  }

  @Override
  public boolean canRotate() {
    return false;
  }

  @Override
  public List<Point2> getModifiablePoints() {
    List<Point2> list = new ArrayList<>(super.getModifiablePoints());
    list.addAll(this.symbol);
    return list;
  }
}
