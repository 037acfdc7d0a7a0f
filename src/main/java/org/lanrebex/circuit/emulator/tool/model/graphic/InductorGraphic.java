/*
 * Draws an inductor as two lead lines plus three gradient circles coloured by the two terminal
 * voltages, and builds a text report of current, voltage difference, inductance and power.
 * initPoints fills the coil and lead point lists and sets the arc angle, all of which
 * pipelineDrawOutline needs, so it must run first. rotate keeps the arc angle in step with the
 * model angle.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Color2;
import app.display.GraphicsUtils;
import app.display.NumberFormats;
import attribute.Inductor;
import attribute.LabelAttribute;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.InductorModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class InductorGraphic extends BaseComponentGraphic<InductorModel> {

  private List<Point2> coil;
  private List<Point2> leads;
  /**
   * Start angle for the gradient circles, the model angle plus 90; set in initPoints and again
   * after each rotate.
   */
  private int arcAngle;

  private void updateArcAngle() {
    this.arcAngle = this.mModel.angle + 90;
  }

  @Override
  public String getInfo() {
    // The builder is a field reused by every call, so it is cleared before the report is built.
    this.clearStringBuilder();

    GeometryUtils.appendHeader(this.resourceResolver, ComponentType.INDUCTOR, null, this.stringBuilder, "\n");

    this.stringBuilder.append("I = ").append(
      NumberFormats.format2Unit("A", this.mModel.getCurrent())
    ).append("\n");

    this.stringBuilder.append("Vd = ").append(
      NumberFormats.format2Unit("V", this.mModel.getVoltageDiff())
    ).append("\n");

    this.stringBuilder.append("L = ");
    // appends the formatted value and the separator to the builder
    PointFactory.appendFormatted("H", this.mModel.inductorState.inductance, this.stringBuilder, "\n");

    this.stringBuilder.append("P = ").append(
      NumberFormats.format2Unit("W", this.mModel.getPower())
    );

    return this.stringBuilder.toString();
  }

  @Override
  public LabelAttribute initLabelAttribute() {
    return new Inductor();
  }

  @Override
  public void initPoints() {
    // The coil centres are 21 apart and the circles are drawn with radius 10, so neighbouring
    // circles leave a 1-unit gap.
    this.coil = new ArrayList<>(3);
    Point2 center = this.getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, 0, 21, this.coil);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 0, 0, this.coil);
    center = this.getModelCenter();
    Point2 point = new Point2(center);
    point.offset(0, -21);
    this.coil.add(point);

    // Lead ends at ±30 fall 1 unit inside the outer circles (21 + 10 = 31), so no gap shows
    // between a lead and the coil.
    this.leads = new ArrayList<>(2);
    center = this.getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, 0, 30, this.leads);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 0, -30, this.leads);

    this.updateArcAngle();
  }

  @Override
  public void pipelineDrawOutline(final ShapeRenderer renderer) {
    int i = 0;

    int size = this.coil.size();

    // color2 belongs to terminal 0 and color1 to terminal 1; lead 0 is wired to terminal 1 and
    // lead 1 to terminal 0.
    Color2 color2 = this.getVoltageColor(this.mModel.getVoltage2(0));
    Color2 color1 = this.getVoltageColor(this.mModel.getVoltage2(1));

    this.setVoltageColor(renderer, color1);
    renderer.drawLine(this.mModel.terminals[1].point, this.leads.get(0));

    this.setVoltageColor(renderer, color2);
    renderer.drawLine(this.mModel.terminals[0].point, this.leads.get(1));

    // Circles before the middle use terminal 1's colour and those after use terminal 0's. With
    // size 3, circle 0 gets color1, circle 1 the gradient, and circle 2 color2, because color1 is
    // reassigned at the middle.
    while (i < size) {
      Point2 point2 = this.coil.get(i);
      if (i == size / 2) {
        // the middle coil turn blends between both terminal colors
        GraphicsUtils.drawGradientCircle(renderer, point2.x, point2.y, 10f, this.arcAngle, color2, color1);
        color1 = color2;
      } else {
        GraphicsUtils.drawGradientCircle(renderer, point2.x, point2.y, 10f, this.arcAngle, color1, color1);
      }
      i++;
    }
  }

  public InductorGraphic(InductorModel model) {
    super(model);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    // Leads come first, then the coil; the list is sized exactly for both.
    List<Point2> list = new ArrayList<>(this.leads.size() + this.coil.size());
    list.addAll(this.leads);
    list.addAll(this.coil);
    return list;
  }

  @Override
  public void rotate(final int rotate) {
    // The arc angle is recomputed after the parent rotation so the gradient follows the current
    // model angle.
    super.rotate(rotate);
    this.updateArcAngle();
  }
}
