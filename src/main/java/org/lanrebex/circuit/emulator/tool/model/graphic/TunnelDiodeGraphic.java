/*
 * Draws a tunnel diode from three point lists, leads, body and plate, which initPoints builds from
 * offsets around the model center. pipelineDrawOutline reads these lists by index to draw the
 * leads, the plate segments and a triangle body. getInfo reports current, diode voltage and power.
 * getModifiablePoints hands the points of all three lists to callers.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.TunnelDiodeModel;
import app.display.NumberFormats;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.Point2;
import com.badlogic.gdx.graphics.Color;
import shapes.ShapeRenderer;

public final class TunnelDiodeGraphic extends BaseComponentGraphic<TunnelDiodeModel> {
  private List<Point2> body;
  private List<Point2> leads;
  private List<Point2> plate;

  @Override
  public String getInfo() {
    // Clearing first keeps repeated calls from appending to old text; Vd comes from
    // getElectricValue and P from getPower.
    this.clearStringBuilder();

    StringBuilder stringBuilder = this.stringBuilder;
    GeometryUtils.appendType(this.resourceResolver, ComponentType.TUNNEL_DIODE, null, stringBuilder, "\n");

    stringBuilder.append("I = ").append(NumberFormats.format2Unit("A", this.mModel.getValue()))
            .append("\n");
    stringBuilder.append("Vd = ").append(NumberFormats.format2Unit("V", this.mModel.getElectricValue()))
            .append("\n");
    stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", this.mModel.getPower()));
    String string = this.stringBuilder.toString();

    return string;
  }

  @Override
  public void initPoints() {
    // Every offset is taken from the model center, and pipelineDrawOutline reads the lists by
    // position, so reordering or dropping any call changes which segments and triangle corners are
    // drawn.
    List arrayList = new ArrayList();
    this.leads = arrayList;
    PointFactory.addOffsetCopyOf(this.getModelCenter(), this.getModelCenter(), 0.0f, 16.0f, arrayList);

    List<Point2> leads = this.leads;
    this.body = PointFactory.addOffsetCopyAndNewList(this.getModelCenter(), this.getModelCenter(), 0.0F, -16.0F, leads);
    PointFactory.addOffsetCopyOf(this.getModelCenter(), this.getModelCenter(),-16.0f,-16.0f, this.body);

    List<Point2> body = this.body;
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), 16.0f, -16.0f, body);

    this.plate = PointFactory.addOffsetCopyAndNewList(this.getModelCenter(), this.getModelCenter(), 0.0f, 16.0f, this.body);

    List<Point2> plate = this.plate;
    PointFactory.addOffsetCopyOf(this.getModelCenter(), this.getModelCenter(),-16.0f, 16.0f, plate);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(),16.0f, 16.0f, plate);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(),-16.0f, 8.0f, plate);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(),16.0f, 8.0f, plate);
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
    Color voltageColor = this.getVoltageColor(this.mModel.getVoltage2(0));
    Color voltageColor2 = this.getVoltageColor(this.mModel.getVoltage2(1));

    // Terminal 1 joins leads[0] and the plate, all in node 1's voltage color; terminal 0 joins
    // leads[1] and the triangle body in node 0's.
    this.setVoltageColor(shapeRenderer, voltageColor2);
    Point2 point2 = this.mModel.terminals[1].point;
    List<Point2> leads = this.leads;

    shapeRenderer.p(point2, leads.get(0));

    List<Point2> p = plate;

    // Three plate segments: 0 to 1, then a line from point 0 to point 2 and from point 1 to point
    // 3.
    shapeRenderer.p(p.get(0), p.get(1));
    shapeRenderer.p(p.get(0), p.get(2));
    shapeRenderer.p(p.get(1), p.get(3));

    setVoltageColor(shapeRenderer, voltageColor);
    Point2 end = this.mModel.terminals[0].point;
    List<Point2> leads2 = this.leads;

    shapeRenderer.p(end, leads2.get(1));

    List<Point2> triangle = this.body;

    // The first three body points are the triangle corners, unpacked into coordinates for the
    // renderer.
    float x0 = triangle.get(0).x;
    float y0 = triangle.get(0).y;
    float x1 = triangle.get(1).x;
    float y1 = triangle.get(1).y;
    float x2 = triangle.get(2).x;
    float y2 = triangle.get(2).y;

    shapeRenderer.triangle(x0, y0, x1, y1, x2, y2);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    // Leads, body and plate are added in that order; addAll shares the Point2 references, so
    // moving a returned point moves the drawn geometry.
    ArrayList modifiablePoints = new ArrayList();
    List<Point2> leads = this.leads;

    modifiablePoints.addAll(leads);
    List<Point2> body = this.body;

    modifiablePoints.addAll(body);
    List<Point2> plate = this.plate;

    modifiablePoints.addAll(plate);
    return modifiablePoints;
  }

  public TunnelDiodeGraphic(TunnelDiodeModel tunnelDiodeModel) {
    super(tunnelDiodeModel);
  }
}
