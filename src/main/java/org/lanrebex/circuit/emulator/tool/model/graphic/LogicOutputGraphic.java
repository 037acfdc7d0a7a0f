/*
 * Draws a logic output probe: a circle of radius 32 with a lead from its right edge to the single
 * terminal. Inside the circle it shows an H when the model's electric value exceeds its threshold,
 * or an L otherwise. initPoints builds the lead and the letter strokes relative to the model
 * center. The draw methods then read them on each frame, together with terminal 0's point and
 * current.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import graphics.Color2;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.LogicOutputModel;

public final class LogicOutputGraphic extends BaseComponentGraphic<LogicOutputModel> {
    private Point2 lead;

    private List<Point2> hLetter;

    private List<Point2> lLetter;

    public LogicOutputGraphic(LogicOutputModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        // The lead starts 32 to the right of center, on the circle's edge, and is drawn to
        // terminal 0's point.
        lead = PointFactory.copyOffset(getModelCenter(), getModelCenter(), 32, 0);
        hLetter = new ArrayList<>();
        // The H strokes are stored as point pairs: entries 0-1 are the left upright at x -14, 2-3
        // the right upright at x 14, and 4-5 the crossbar at y 0, whose end point is added by the
        // call below.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -14f, 17f, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -14f, -17f, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 14f, 17f, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 14f, -17f, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -14f, 0, hLetter);
        // appends the last point of the H and returns the new list for the L
        lLetter = ValueFormatter.createPoints(getModelCenter(), getModelCenter(), 14f, -0f, hLetter);
        // The L is a polyline from (-10,17) down to (-10,-17), then across to (13,-17); the
        // drawing code reuses the middle point for both segments.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -10f, 17f, lLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -10f, -17f, lLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 13f, -17f, lLetter);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        drawCurrent(batch, lead, mModel.terminals[0].point, mModel.getValue(), mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 32);
        setVoltageColor(shapeRenderer, getModel().terminals[0].current);
        shapeRenderer.p(lead, getModel().terminals[0].point);
        setVoltageColor(shapeRenderer, Color2.TEXT);
        // The test is strict, so a value equal to the threshold shows L: with a threshold of 2.5,
        // a value of 2.5 gives L and 2.6 gives H.
        if (mModel.getElectricValue() > mModel.threshold) {
            shapeRenderer.p(hLetter.get(0), hLetter.get(1));
            shapeRenderer.p(hLetter.get(2), hLetter.get(3));
            shapeRenderer.p(hLetter.get(4), hLetter.get(5));
        } else {
            shapeRenderer.p(lLetter.get(0), lLetter.get(1));
            shapeRenderer.p(lLetter.get(1), lLetter.get(2));
        }
    }

    @Override
    public String getInfo() {
        // The builder belongs to the instance and is reused, so it is cleared before the component
        // line and the threshold line are appended.
        clearStringBuilder();
        GeometryUtils.appendComponentInfo(resourceResolver, ComponentType.LOGIC_OUTPUT, null, stringBuilder, "\n");
        stringBuilder.append("Vth = ").append(NumberFormats.formatAuto("V", mModel.threshold));
        return stringBuilder.toString();
    }

    @Override
    public List<Point2> getMovablePoints() {
        final List<Point2> points = new ArrayList<>();
        points.add(lead);
        points.addAll(hLetter);
        points.addAll(lLetter);
        return points;
    }

    @Override
    public List<Point2> getRotatablePoints() {
        // Only the lead is offered for rotation, so the letter points are not among the rotatable
        // points.
        List<Point2> points = new ArrayList<>();
        points.add(lead);
        return points;
    }

    @Override
    public int getCollideHeight() {
        return 64;
    }

    @Override
    public int getScopeHeight() {
        return 96;
    }

    @Override
    public int getScopeWidth() {
        return 96;
    }
}
