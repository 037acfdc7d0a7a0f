/*
 * Draws a center-tapped transformer in a fixed 128-unit square: two columns of four stacked coil
 * arcs, two coupling bars between them, and straight leads out to the model's five terminals.
 * initPoints builds every point list and arcAngle from offsets of the model center.
 * pipelineDrawOutline colors the leads and arcs by terminal voltages, blending along each coil.
 * updateCurrent advances three dot counters, and pipelineDrawCurrent uses them to animate the
 * left, right and center-tap paths. getInfo formats inductance, ratio, two voltage differences and
 * three terminal values as text.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.GraphicsUtils;
import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.CenterTappedTransformerModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public final class CenterTappedTransformerGraphic extends BaseComponentGraphic<CenterTappedTransformerModel> {

    private final CenterTappedTransformerModel model;
    /**
     * Five gradient stops per coil: stop 0 is the outer terminal color and stops 1 to 4 step
     * toward the other voltage, so coil arc i uses stops i and i+1.
     */
    private final Color2[] leftCoilColors = new Color2[5];
    private final Color2[] rightCoilColors = new Color2[5];
    /**
     * Built in initPoints from offsets of the model center; leads ends up holding (-21,64),
     * (-21,-64), (21,64), (21,0), (21,-64) in that order, and the draw methods address it by
     * index.
     */
    private List<Point2> leftCoil, rightCoil, leftCoupling, rightCoupling, leads;

    /**
     * Start angle for the coil arcs, kept at the model angle minus 90, so angle 0 gives -90; right
     * arcs add 180 to face the other way.
     */
    private int arcAngle;

    /**
     * Dot-animation counters that persist between frames; updateCurrent advances them and
     * pipelineDrawCurrent reads them.
     */
    private double leftCoilCurrentCount;
    private double rightCoilCurrentCount;
    private double middleCoilCurrentCount;

    public CenterTappedTransformerGraphic(CenterTappedTransformerModel model) {
        super(model);
        this.model = model;
    }

    public final CenterTappedTransformerModel getTransformerModel() {
        return model;
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 128;
    }

    @Override
    public int getCollideWidth() {
        return 128;
    }

    @Override
    public int getCollideHeight() {
        return 128;
    }

    @Override
    public int getScopeWidth() {
        return 128;
    }

    @Override
    public int getScopeHeight() {
        return 128 + 32;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(int labelWidth) {
        // Centers the label horizontally, e.g. center x 200 and label width 40 give 180.
        return (int) getModelCenter().x - labelWidth / 2;
    }

    @Override
    public int getLabelY(int labelHeight) {
        // Offsets the label 96 toward negative y from the center, past the ±64 span of the leads.
        return (int) getModelCenter().y - 96;
    }

    @Override
    public void initPoints() {
        // Left arc centers sit at x -21 and y 48, 16, -16, -48, 32 apart, which matches the radius
        // 16 the arcs are drawn with, so neighbouring arcs meet end to end.
        leftCoil = new ArrayList<>();
        Point2 center = getModelCenter();
        Point2 point = GeometryUtils.copyPoint(center, center);
        point.offset(-21, 1.5f * 32);
        leftCoil.add(point);
        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(-21, 16);
        leftCoil.add(point);
        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(-21, -16);
        leftCoil.add(point);
        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(-21, -1.5f * 32);
        leftCoil.add(point);

        // Coupling bars span y 64 to -64, at x +3 here and at x -3 for the right bar.
        leftCoupling = new ArrayList<>();
        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(3, 2f * 32);
        leftCoupling.add(point);
        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(3, -2f * 32);
        leftCoupling.add(point);

        // Right coil uses the same y offsets at x +21, added through helpers that take the same
        // center and offset pair.
        rightCoil = new ArrayList<>();
        center = getModelCenter();
        PointFactory.addShiftedPoint(center, center, 21, 1.5f * 32, rightCoil);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 21, 16, rightCoil);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 21, -16, rightCoil);
        center = getModelCenter();
        // adds the last coil point and hands back a fresh list for the next group
        rightCoupling = ValueFormatter.addPointAndNewList(center, center, 21, -1.5f * 32, rightCoil);

        center = getModelCenter();
        point = GeometryUtils.copyPoint(center, center);
        point.offset(-3, 2f * 32);
        rightCoupling.add(point);
        center = getModelCenter();
        // Adds the second right-coupling point, then leads starts as the list that call returns.
        leads = ValueFormatter.addPointAndNewList(center, center, -3, -2f * 32, rightCoupling);

        // Lead corners: 0 and 1 close the left coil, 2 and 4 close the right coil, and 3 is the
        // center tap at y 0.
        center = getModelCenter();
        PointFactory.addShiftedPoint(center, center, -21, 2f * 32, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -21, -2f * 32, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 21, 2f * 32, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 21, 0, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 21, -2f * 32, leads);

        // Recomputed on every init so arcAngle follows the current model angle.
        updateArcAngle();
    }

    private void updateArcAngle() {
        arcAngle = mModel.angle - 90;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Builds a fresh list on each call, but addAll copies references, so changing a Point2 in
        // it changes the stored lists too.
        ArrayList<Point2> points = new ArrayList<>();
        points.addAll(leftCoil);
        points.addAll(rightCoil);
        points.addAll(leftCoupling);
        points.addAll(rightCoupling);
        points.addAll(leads);
        return points;
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Left path runs terminal 0, lead 0, lead 1, terminal 1, and every segment takes
        // terminals[0].voltage and the left counter.
        drawCurrent(batch, mModel.terminals[0].position, leads.get(0), mModel.terminals[0].voltage,
                leftCoilCurrentCount);
        drawCurrent(batch, leads.get(0), leads.get(1), mModel.terminals[0].voltage, leftCoilCurrentCount);
        drawCurrent(batch, leads.get(1), mModel.terminals[1].position, mModel.terminals[0].voltage,
                leftCoilCurrentCount);

        // Right path runs terminal 2, lead 2, lead 4, terminal 4 and skips lead 3; the tap gets
        // its own segment from lead 3 below.
        drawCurrent(batch, mModel.terminals[2].position, leads.get(2), mModel.terminals[4].voltage,
                rightCoilCurrentCount);
        drawCurrent(batch, leads.get(2), leads.get(4), mModel.terminals[4].voltage, rightCoilCurrentCount);
        drawCurrent(batch, leads.get(4), mModel.terminals[4].position, mModel.terminals[4].voltage,
                rightCoilCurrentCount);

        drawCurrent(batch, leads.get(3), mModel.terminals[3].position, mModel.terminals[3].voltage,
                middleCoilCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Color2 leftTerminal = getVoltageColor(mModel.getVoltage(0));
        Color2 middle = getVoltageColor(mModel.getVoltage(1));
        Color2 rightTerminal = getVoltageColor(mModel.getVoltage(2));
        Color2 leftMiddle = getVoltageColor(mModel.getVoltage(3));
        Color2 rightMiddle = getVoltageColor(mModel.getVoltage(4));

        // Stop 0 is the terminal color. Stops 1 to 4 blend with weights i*25, i.e. 25, 50, 75,
        // 100, toward V1 on the left and V4 on the right.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                leftCoilColors[i] = leftTerminal;
                rightCoilColors[i] = rightTerminal;
            } else {
                leftCoilColors[i] = GraphicsUtils.blendColor(leftTerminal, middle, i * 25);
                rightCoilColors[i] = GraphicsUtils.blendColor(rightTerminal, rightMiddle, i * 25);
            }
        }

        // Each lead is colored by its own terminal's voltage: lead 1 uses V1, lead 4 uses V4 and
        // lead 3 uses V3.
        setVoltageColor(shapeRenderer, leftTerminal);
        shapeRenderer.drawLine(mModel.terminals[0].position, leads.get(0));
        setVoltageColor(shapeRenderer, middle);
        shapeRenderer.drawLine(mModel.terminals[1].position, leads.get(1));
        setVoltageColor(shapeRenderer, rightTerminal);
        shapeRenderer.drawLine(mModel.terminals[2].position, leads.get(2));
        setVoltageColor(shapeRenderer, rightMiddle);
        shapeRenderer.drawLine(mModel.terminals[4].position, leads.get(4));
        setVoltageColor(shapeRenderer, leftMiddle);
        shapeRenderer.drawLine(mModel.terminals[3].position, leads.get(3));

        // Reads color stop i+1, so each coil list may hold at most four points and rightCoil at
        // least as many as leftCoil. Left arcs blend from stop i+1 to stop i, and right arcs from
        // stop i to i+1 at the opposite angle.
        for (int i = 0, n = leftCoil.size(); i < n; i++) {
            GraphicsUtils.drawGradientCircle(shapeRenderer, leftCoil.get(i).x, leftCoil.get(i).y, 16, arcAngle,
                    leftCoilColors[i + 1], leftCoilColors[i]);
            GraphicsUtils.drawGradientCircle(shapeRenderer, rightCoil.get(i).x, rightCoil.get(i).y, 16,
                    arcAngle + 180, rightCoilColors[i], rightCoilColors[i + 1]);
        }

        // Both coupling bars are drawn in the neutral color whatever the voltages.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);

        shapeRenderer.drawLine(leftCoupling.get(0), leftCoupling.get(1));
        shapeRenderer.drawLine(rightCoupling.get(0), rightCoupling.get(1));
    }

    @Override
    public void updateCurrent() {
        // Each counter is fed the same terminal value that pipelineDrawCurrent passes for its
        // path.
        leftCoilCurrentCount = updateDotCount(mModel.terminals[0].voltage, leftCoilCurrentCount);
        rightCoilCurrentCount = updateDotCount(mModel.terminals[4].voltage, rightCoilCurrentCount);
        middleCoilCurrentCount = updateDotCount(mModel.terminals[3].voltage, middleCoilCurrentCount);
    }

    @Override
    public String getInfo() {
        // stringBuilder is a reused field, so it is cleared before each report.
        clearStringBuilder();
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.CENTER_TAPPED_TRANSFORMER, null,
                stringBuilder, "\n");
        stringBuilder.append("L = ");
        PointFactory.appendVoltage("H", mModel.inductance, stringBuilder, "\n");
        // Prints the ratio as 1:ratio, e.g. ratio 2 gives "R = 1:2".
        stringBuilder.append("R = 1:").append(mModel.ratio).append('\n');
        stringBuilder.append("Vd1 = ");
        // Vd1 is V0 - V1, e.g. 5 and 2 give 3 V. appendAll also writes the newline and the next
        // label, so the label for each following line comes from the previous call.
        ValueFormatter.appendAll(stringBuilder,
                NumberFormats.format2Unit("V", mModel.getVoltage(0) - mModel.getVoltage(1)), "\n", "Vd2 = ");
        ValueFormatter.appendAll(stringBuilder,
                NumberFormats.format2Unit("V", mModel.getVoltage(2) - mModel.getVoltage(4)), "\n", "I1 = ");

        PointFactory.appendVoltage("A", mModel.terminals[0].voltage, stringBuilder, "\n");
        stringBuilder.append("I2 = ");
        // I2 is shown with the sign of terminals[2].voltage flipped.
        PointFactory.appendVoltage("A", -mModel.terminals[2].voltage, stringBuilder, "\n");
        stringBuilder.append("I3 = ").append(NumberFormats.format2Unit("A", mModel.terminals[3].voltage));

        return stringBuilder.toString();
    }

    @Override
    public void rotate(int angle) {
        // arcAngle is recomputed after the base rotation so that it reads the angle that call
        // leaves in the model.
        super.rotate(angle);
        updateArcAngle();
    }
}
