/*
 * Draws a DC motor as a circle holding a rotating motor sprite, with a vertical lead and a
 * bracket-shaped contact above and below, and builds an info text from the model's electrical and
 * mechanical values. initPoints fills the point lists once as offsets from the model center, and
 * pipelineDrawOutline colors each half by its terminal's voltage. The sprite angle lives in
 * currentAngle between frames and advances from the model's angular velocity on every effect pass.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import assets.AssetsHolder;
import app.display.NumberFormats;
import geometry.Point2;
import com.badlogic.gdx.graphics.Color;
import support.GraphicHelpers;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.DCMotorModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class DcMotorGraphic extends BaseComponentGraphic<DCMotorModel> {

  private float currentAngle;
  private TextureRegion motorTexture;

  private List<Point2> leads;
  /**
   * Eight points in two groups of four; each group is drawn as three joined segments forming one
   * bracket.
   */
  private List<Point2> connections;

  @Override
  public String getInfo() {
    // The builder is a shared field, so it is emptied before each reuse.
    clearStringBuilder();
    StringBuilder builder = this.stringBuilder;
    GeometryUtils.appendTitle(resourceResolver, ComponentType.DC_MOTOR, null, builder, "\n");
    builder.append("R = ");
    GraphicHelpers.appendValue("\u03a9", mModel.resistance, builder, "\n");
    builder.append("Vd = ");
    builder.append(NumberFormats.format2Unit("V", mModel.getVoltageDiff()));
    builder.append("\n");
    builder.append("EMF = ");
    PointFactory.appendFormatted("V", mModel.emfConstant * mModel.angularVelocity, builder, "\n");
    builder.append("I = ");
    builder.append(NumberFormats.format2Unit("A", mModel.getValue()));
    builder.append("\n");
    builder.append("T = ");
    PointFactory.appendFormatted("Nm", mModel.torque, builder, "\n");
    // For example 10 rad/s gives 10 × 60 / 6.2832 ≈ 95.5 RPM.
    builder.append("S = ");
    // rad/s to revolutions per minute
    PointFactory.appendFormatted("RPM", mModel.angularVelocity * 60.0 / 6.283185307179586,
            builder, "\n");
    builder.append("P = ").append(NumberFormats.format2Unit("W", mModel.getPower()));
    String string = this.stringBuilder.toString();
    return string;
  }

  @Override
  public void initTextures(AssetsHolder assetsHolder) {
    super.initTextures(assetsHolder);
    this.motorTexture = assetsHolder.getTexture("motor");
  }

  @Override
  public void initPoints() {
    // initLeadPoints creates the connections list that initConnectionPoints appends to, so calling
    // them in the other order fails on a null list.
    initLeadPoints();
    initConnectionPoints();
  }

  private void initLeadPoints() {
    float leadLength = 28.8f;
    ArrayList<Point2> points = new ArrayList<>();
    this.leads = points;
    Point2 center = getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, 0.0f, leadLength, points);
    center = getModelCenter();
    // leads needs two entries, top (0, 28.8) then bottom (0, -28.8), since the outline reads both;
    // the list this call returns is kept as connections.
    List<Point2> list = GraphicHelpers.addPointsList(center, center, 0.0f, -leadLength, this.leads);
    this.connections = list;
  }

  private void initConnectionPoints() {
    // Points 0 to 3 run from (-6.4, 18.56) up to y 28.8, across to x 6.4 and back down; points 4
    // to 7 mirror them below the center. The cast requires connections to be an ArrayList.
    Point2 center = getModelCenter();
    PointFactory.addOffsetCopyOf(center, center, -6.4f, 18.56f,
            (ArrayList<Point2>) connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -6.4f, 28.8f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, 6.4f, 28.8f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, 6.4f, 18.56f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -6.4f, -18.56f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, -6.4f, -28.8f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, 6.4f, -28.8f, connections);
    center = getModelCenter();
    GeometryUtils.addPointsAt(center, center, 6.4f, -18.56f, connections);
  }

  @Override
  public void pipelineDrawEffect(Batch batch) {
    float currentRpm = this.currentAngle;
    DCMotorModel mModel = getModel();
    double angularVelocity = mModel.angularVelocity;
    float degreesPerRadian = 57.295776f;
    double rpm = angularVelocity * degreesPerRadian;
    double timeStep = mModel.solver.getTimeStep();
    // The step is angular velocity in degrees per second times the solver time step, so 10 rad/s
    // with a 0.001 s step turns about 0.573 degrees. Subtracting it while SpriteBatch rotates
    // counter-clockwise makes positive velocity turn the sprite clockwise; the 32 by 32 sprite is
    // centered on the model, turns about its middle, and the cast requires a SpriteBatch.
    this.currentAngle = currentRpm - (float) (timeStep * rpm);
    ((SpriteBatch) batch).draw(motorTexture, getModelCenter().x - 16.0f, getModelCenter().y - 16.0f,
            16.0f, 16.0f, 32.0f, 32.0f, 1.0f, 1.0f, this.currentAngle);

    // Keep the rotation angle bounded
    if (this.currentAngle >= 1080.0f || this.currentAngle <= -1080.0f) {
      // 1080 is three full turns, so snapping to 0 shifts the drawn orientation only by how far
      // the angle overshot 1080.
      this.currentAngle = 0;
    }
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer drawer) {
    Point2 eNodePoint;
    Point2 tNodePoint;
    drawer.circle(getModelCenter().x, getModelCenter().y, 21.333334f);
    // The upper lead and bracket use terminal 1's voltage, the lower ones terminal 0's; each color
    // is set before its group of lines.
    Color eNodeColor = getVoltageColor(mModel.getVoltage2(1));
    Color tNodeColor = getVoltageColor(mModel.getVoltage2(0));
    setVoltageColor(drawer, eNodeColor);
    eNodePoint = ((DCMotorModel) mModel).terminals[1].point;
    drawer.line(eNodePoint, this.leads.get(0));
    eNodePoint = this.connections.get(0);
    tNodePoint = this.connections.get(1);
    drawer.line(eNodePoint, tNodePoint);
    eNodePoint = this.connections.get(1);
    tNodePoint = this.connections.get(2);
    drawer.line(eNodePoint, tNodePoint);
    eNodePoint = this.connections.get(2);
    tNodePoint = this.connections.get(3);
    drawer.line(eNodePoint, tNodePoint);
    setVoltageColor(drawer, tNodeColor);
    eNodePoint = ((DCMotorModel) mModel).terminals[0].point;
    drawer.line(eNodePoint, this.leads.get(1));
    eNodePoint = connections.get(4);
    tNodePoint = connections.get(5);
    drawer.line(eNodePoint, tNodePoint);
    eNodePoint = this.connections.get(5);
    tNodePoint = this.connections.get(6);
    drawer.line(eNodePoint, tNodePoint);
    eNodePoint = this.connections.get(6);
    tNodePoint = this.connections.get(7);
    drawer.line(eNodePoint, tNodePoint);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    List<Point2> modifiablePoints = new ArrayList<>();
    // The list holds the live Point2 objects, leads first then the eight contact points, so moving
    // an entry moves the drawing.
    modifiablePoints.addAll(this.leads);
    modifiablePoints.addAll(this.connections);
    return modifiablePoints;
  }

  public DcMotorGraphic(DCMotorModel motorModel) {
    super(motorModel);
  }
}
