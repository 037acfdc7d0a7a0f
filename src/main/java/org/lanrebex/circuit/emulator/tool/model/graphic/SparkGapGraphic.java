/*
 * Draws a spark gap as two leads, each with a pair of V-shaped marks. A zigzag spark and the
 * current animation appear only while the model is conducting. Also builds a text report of on and
 * off resistance and breakdown voltage. initPoints fills three point lists in turn, and the arrows
 * and spark lists are returned by the helper that adds the preceding list's last point.
 * pipelineDrawOutline reads the lists by fixed index, so it needs initPoints to run first.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Color2;
import graphics.ValueFormatter;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.SparkGapModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class SparkGapGraphic extends BaseComponentGraphic<SparkGapModel> {

  /**
   * Two inner lead ends: index 0 at the negative y offset and index 1 at the positive one.
   */
  private List<Point2> leads;
  private List<Point2> arrows;
  private List<Point2> spark;

  @Override
  public String getInfo() {
    this.clearStringBuilder();

    GeometryUtils.appendHeader(this.resourceResolver, ComponentType.SPARK_GAP, null, this.stringBuilder, "\n");

    this.stringBuilder.append("Ron = ");
    ValueFormatter.format("Ω", this.mModel.rOn, this.stringBuilder, "\n");

    this.stringBuilder.append("Roff = ");
    ValueFormatter.format("Ω", this.mModel.rOff, this.stringBuilder, "\n");

    this.stringBuilder.append("Vb = ").append(
      NumberFormats.format2Unit("V", this.mModel.breakdownVoltage)
    );

    return this.stringBuilder.toString();
  }

  @Override
  public void initPoints() {
    this.leads = new ArrayList<>();
    Point2 center = this.getModelCenter();
    // 16 * 2 is computed in int first and then divided as float, 32 / 3f, giving about 10.67 with
    // no truncation.
    PointFactory.addOffsetCopyOf(center, center, 0, -16 * 2 / 3f, this.leads);
    center = this.getModelCenter();
    // adds the last lead point and starts a fresh list for the arrows
    this.arrows = ValueFormatter.addPointList(center, center, 0, 16 * 2 / 3f, this.leads);

    center = this.getModelCenter();
    // Arrow points come in pairs: indices 0 and 1 at y -25 join lead 0, and indices 2 and 3 at y
    // 25 join lead 1, each pair 10 to either side of the axis.
    PointFactory.addOffsetCopyOf(center, center, -10, -25, this.arrows);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 10, -25, this.arrows);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, -10, 25, this.arrows);
    center = this.getModelCenter();
    // adds the last arrow point and starts a fresh list for the spark
    this.spark = ValueFormatter.addPointList(center, center, 10, 25, this.arrows);

    center = this.getModelCenter();
    // The seven spark points run from the positive lead end through a small zigzag to the negative
    // lead end, so the spark spans exactly the gap between the leads.
    PointFactory.addOffsetCopyOf(center, center, 0, 16 * 2 / 3f, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 4, 7, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, -3, 5, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 3, 0, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, -2, -5, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 2, -8, this.spark);
    center = this.getModelCenter();
    GeometryUtils.addOffsetPoint(center, center, 0, -16 * 2 / 3f, this.spark);
  }

  @Override
  public void pipelineDrawCurrent(Batch batch) {
    // Current is animated only while conducting; otherwise this step draws nothing.
    if (this.mModel.conducting) {
      super.pipelineDrawCurrent(batch);
    }
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer renderer) {
    // color2 is terminal 0's colour and paints lead 0 and its marks; color1 does the same for
    // terminal 1.
    Color2 color1 = this.getVoltageColor(this.mModel.getVoltage2(1));
    Color2 color2 = this.getVoltageColor(this.mModel.getVoltage2(0));

    this.setVoltageColor(renderer, color2);
    renderer.drawLine(this.leads.get(0), getModel().terminals[0].point);
    renderer.drawLine(this.leads.get(0), this.arrows.get(0));
    renderer.drawLine(this.leads.get(0), this.arrows.get(1));

    this.setVoltageColor(renderer, color1);
    renderer.drawLine(this.leads.get(1), getModel().terminals[1].point);
    renderer.drawLine(this.leads.get(1), this.arrows.get(2));
    renderer.drawLine(this.leads.get(1), this.arrows.get(3));

    if (this.mModel.conducting) {
      // The spark uses a fixed colour rather than a voltage colour, and its six segments need all
      // seven points.
      this.setVoltageColor(renderer, Color2.SPARK);
      renderer.drawLine(this.spark.get(0), this.spark.get(1));
      renderer.drawLine(this.spark.get(1), this.spark.get(2));
      renderer.drawLine(this.spark.get(2), this.spark.get(3));
      renderer.drawLine(this.spark.get(3), this.spark.get(4));
      renderer.drawLine(this.spark.get(4), this.spark.get(5));
      renderer.drawLine(this.spark.get(5), this.spark.get(6));
    }
  }

  public SparkGapGraphic(SparkGapModel sparkGapModel) {
    super(sparkGapModel);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    // Order is leads, arrows, spark, which gives 2 + 4 + 7 = 13 points.
    List<Point2> list = new ArrayList<>();
    list.addAll(this.leads);
    list.addAll(this.arrows);
    list.addAll(this.spark);
    return list;
  }
}
