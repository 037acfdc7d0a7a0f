/*
 * Draws an op-amp as a triangle with plus and minus marks and three terminal leads, and writes a
 * text block with gain, input voltages, the clamped output voltage, output current and the output
 * limits. initPoints builds the body, mark and lead lists as offsets from the model center;
 * pipelineDrawOutline strokes the leads in each terminal's voltage color and the rest in the
 * neutral color, while pipelineDrawCurrent animates only the output lead. getModifiablePoints
 * exposes all four lists.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import support.GraphicHelpers;
import org.lanrebex.circuit.emulator.tool.model.circuit.OpAmpModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;

public class OpAmpGraphic extends BaseComponentGraphic<OpAmpModel> {

  private List<Point2> body;
  private List<Point2> plus;
  private List<Point2> minus;

  protected List<Point2> leads;

  @Override
  public String getInfo() {
    clearStringBuilder();
    // The displayed output is the terminal 2 voltage clamped to minOut..maxOut; with limits -15
    // and 15, a raw 20 V shows as 15 V and -20 V as -15 V.
    double v = mModel.getVoltage2(2);
    double value = Math.min(v, mModel.maxOut);
    double value1 = mModel.minOut;
    double v1 = Math.max(value, value1);

    StringBuilder builder = stringBuilder;
    builder.append(resourceResolver.formatValue(mModel.getDisplayName(), null)).append("\n");
    builder.append("G = ").append(NumberFormats.format0Unit("", mModel.gain)).append("\n");
    builder.append("V+ = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(1))).append("\n");
    builder.append("V- = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0))).append("\n");
    builder.append("Vo = ").append(NumberFormats.format2Unit("V", v1)).append("\n");
    builder.append("Io = ").append(NumberFormats.format2Unit("A", mModel.getValue())).append("\n");
    // The last line shows the output range as minOut : maxOut.
    PointFactory.appendFormatted("V", mModel.minOut, builder, " : ");
    builder.append(NumberFormats.format2Unit("V", mModel.maxOut));
    String string = stringBuilder.toString();
    return string;
  }

  @Override
  public void initPoints() {
    // bodyHeight is used as a y offset of ±64, so the triangle is 128 tall, and its x runs from
    // -32 to the tip at 64.
    int bodyWidth = 64;
    int bodyHeight = 64;
    int plusAndMinus = bodyWidth / 2;
    int leadLength = 32;

    ArrayList<Point2> bodyPoints = new ArrayList<>(4);
    this.body = bodyPoints;
    Point2 center = getModelCenter();
    // The body is traced from the top-left, to the tip at (+64, 0), to the bottom-left, and back
    // to the top-left, so four points draw three closed edges.
    PointFactory.addOffsetCopyOf(center, center, -bodyWidth / 2, bodyHeight, bodyPoints);
    List<Point2> points = this.body;
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, bodyWidth, 0, points);
    points = this.body;
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -bodyWidth / 2, -bodyHeight, points);
    points = this.body;
    Point2 modelCenter = getModelCenter();
    Point2 point = new Point2(modelCenter);
    point.offset(-bodyWidth / 2, bodyHeight);
    points.add(point);

    // The plus sign is two bars centered at (-16, 32) beside the upper input: horizontal from x
    // -22.4 to -9.6 and vertical from y 25.6 to 38.4; plusAndMinus / 2 gives the 16.
    ArrayList<Point2> plusPoints = new ArrayList<>(4);
    this.plus = plusPoints;
    center = getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, -22.4f, bodyHeight / 2, plusPoints);
    points = this.plus;
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -9.6f, bodyHeight / 2, points);
    points = this.plus;
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -plusAndMinus / 2, 38.4f, points);
    points = this.plus;
    modelCenter = getModelCenter();
    point = new Point2(modelCenter);
    point.offset(-plusAndMinus / 2, 25.6f);
    points.add(point);

    // The minus sign is one horizontal bar from x -22.4 to -9.6 at y -32, beside the lower input.
    ArrayList<Point2> minusPoints = new ArrayList<>(2);
    this.minus = minusPoints;
    center = getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, -22.4f, -bodyHeight / 2, minusPoints);
    points = this.minus;
    center = getModelCenter();
    ArrayList<Point2> headPoints = GraphicHelpers.addPointsList(center, center, -9.6f, -bodyHeight / 2,
            points);
    // The list returned here becomes leads. Its order is terminal 0 at (-32,-32), terminal 1 at
    // (-32,32), and terminal 2 at the output tip (64,0), matching the pipelineDrawOutline loop
    // over terminals.
    this.leads = headPoints;
    center = getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, -bodyWidth / 2, -bodyHeight / 2, headPoints);
    points = this.leads;
    modelCenter = getModelCenter();
    PointFactory.addOffsetCopy(modelCenter, -bodyWidth / 2, leadLength, points);
    points = this.leads;
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, leadLength * 2, 0, points);
  }

  @Override
  public void pipelineDrawCurrent(Batch batch) {
    Point2 lead = this.leads.get(2);
    // Only the output lead carries the current animation, from the triangle tip out to terminal 2.
    drawCurrent(batch, lead, mModel.terminals[2].point, mModel.getValue(), mCurrentCount);
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer drawer) {
    // Leads are indexed by terminal number, so leads must hold at least getTerminalCount() points
    // in terminal order.
    for (int i = 0; i != mModel.getTerminalCount(); i++) {
      setVoltageColor(drawer, mModel.getVoltage2(i));
      drawer.line(mModel.terminals[i].point, this.leads.get(i));
    }
    setVoltageColor(drawer, Colors.NEUTRAL);
    // Stopping one before the end lets each pass pair point i with i + 1.
    for (int i = 0, size = this.body.size() - 1; i < size; i++) {
      Point2 prev = this.body.get(i);
      Point2 next = this.body.get(i + 1);
      drawer.line(prev, next);
    }
    drawer.line(this.plus.get(0), this.plus.get(1));
    drawer.line(this.plus.get(2), this.plus.get(3));
    drawer.line(this.minus.get(0), this.minus.get(1));
  }

  public OpAmpGraphic(OpAmpModel opAmpModel) {
    super(opAmpModel);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    int headCount = this.leads.size();
    // Running totals size the list exactly; with the lists initPoints builds that is 3 + 4 + 4 + 2
    // = 13 live points, in the order leads, body, plus, minus.
    int mainBodyCount = headCount + this.body.size();
    int plusCount = mainBodyCount + this.plus.size();
    int allPointCount = plusCount + this.minus.size();
    ArrayList<Point2> points = new ArrayList<>(allPointCount);
    points.addAll(this.leads);
    points.addAll(this.body);
    points.addAll(this.plus);
    points.addAll(this.minus);
    return points;
  }

  @Override
  public int getWidth() {
    return 96;
  }

  @Override
  public int getHeight() {
    return 128;
  }

  @Override
  public int getScopeWidth() {
    return 128;
  }

  @Override
  public int getScopeHeight() {
    return 160;
  }

  @Override
  public int getLabelX(int textWidth) {
    // Both label coordinates subtract the passed size from the collision rectangle's corner.
    return (int) getCollideRectangle().x - textWidth;
  }

  @Override
  public int getLabelY(int textWidth) {
    return (int) (getCollideRectangle().y - textWidth);
  }

  @Override
  public boolean canFlip() {
    return true;
  }

  @Override
  public int getCollideWidth() {
    return 160;
  }

  @Override
  public int getCollideHeight() {
    return 128;
  }

  @Override
  public int getBoundingCenterX() {
    // The drawing spans x -32 to 64 around the model center, whose midpoint is (-32 + 64) / 2 =
    // 16, so the bounding center moves right by 16.
    return super.getBoundingCenterX() + 16;
  }
}
