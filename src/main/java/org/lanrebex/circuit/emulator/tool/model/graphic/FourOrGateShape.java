/*
 * Draws a four-input gate as four lead lines and a closed body outline. Each lead runs from a
 * model terminal to a fixed point and is colored by that terminal's voltage, and the body is drawn
 * in the neutral color. initPoints runs the parent setup and then builds the leads and body lists
 * as offsets from the model center. pipelineDrawOutline and getModifiablePoints read those lists
 * and throw an uninitialized-property exception until initPoints has run, or setLeads for leads.
 * Subclasses can reach the leads list directly because it is protected.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import app.display.Colors;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourOrGateModel;

public class FourOrGateShape extends GateGraphic2 {
    /**
     * body is an ordered path whose last offset repeats its first, and that repeat is what closes
     * the outline when consecutive points are joined.
     */
    private java.util.List<Point2> body;
    protected java.util.List<Point2> leads;

    @Override
    public void initPoints() {
        // The parent setup runs first. The lists below are then created afresh, so a second
        // initPoints call replaces the earlier points instead of adding to them.
        super.initPoints();
        this.leads = new ArrayList<Point2>();

        // The outer leads sit at x -20 (y 64 and -64) and the inner ones at x -16 (y 32 and -32),
        // in order from y 64 down to -64. Leads index i is drawn to terminal i.
        Point2 center = getModelCenter();
        GeometryUtils.addPoint(center, center, -20.0F, 64.0F, getLeads());
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, 32.0F, getLeads());
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, -32.0F, getLeads());
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -20.0F, -64.0F, getLeads());

        center = getModelCenter();
        // The helper gets the leads and offset (64, 0), and the list it returns becomes body. The
        // calls that follow append to that list.
        this.body = ValueFormatter.createPlate(center, center, 64.0F, 0.0F, getLeads());
        center = getModelCenter();
        // From here the offsets trace the outer edge from (-32, 96) round through the tip (64, 0)
        // to (-32, -96), with each y value mirrored on the other side.
        PointFactory.addOffsetCopyOf(center, center, -32.0F, 96.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, 92.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 3.0F, 87.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 22.0F, 77.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 42.0F, 59.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 53.0F, 44.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 60.0F, 24.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 64.0F, 0.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 60.0F, -24.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 53.0F, -44.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 42.0F, -59.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 22.0F, -77.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 3.0F, -87.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, -92.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -32.0F, -96.0F, body);
        center = getModelCenter();
        // From (-32, -96) the path comes back along the inner curve through the same offsets as
        // the leads, plus the midpoint (-13, 0).
        GeometryUtils.addPoint(center, center, -20.0F, -64.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, -32.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -13.0F, 0.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16.0F, 32.0F, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -20.0F, 64.0F, body);
        center = getModelCenter();
        // Ending on (-32, 96), the first offset of this outline, closes it.
        GeometryUtils.addPoint(center, center, -32.0F, 96.0F, body);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Each terminal index below getTerminalCount needs a matching leads entry. initPoints
        // itself adds four, so a model with more terminals than leads entries makes get throw.
        int terminalCount = mModel.getTerminalCount();
        for (int i = 0; i < terminalCount; i++) {
            setVoltageColor(shapeRenderer, mModel.getVoltage2(i));
            shapeRenderer.drawLine(mModel.getTerminal(i).position, getLeads().get(i));
        }
        // The body is drawn after all the leads, in the neutral color rather than a voltage color.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        java.util.List<Point2> polygon = body;
        if (polygon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // A body of n points gives n - 1 segments, each from point i to i + 1, with no wrap from
        // last to first; for example, 5 points draw 4 lines. The null checks inside the loop throw
        // the same exception as the check before it.
        int size = polygon.size() - 1;
        for (int i = 0; i < size; i++) {
            java.util.List<Point2> polygon1 = body;
            if (polygon1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("body");
                throw null;
            }
            Point2 point2 = polygon1.get(i);
            java.util.List<Point2> polygon2 = body;
            if (polygon2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("body");
                throw null;
            }
            shapeRenderer.drawLine(point2, polygon2.get(i + 1));
        }
    }

    public FourOrGateShape(FourOrGateModel model) {
        super(model);
    }

    /**
     * Returns the live list, not a copy. It throws instead of returning null when neither
     * initPoints nor setLeads has set it.
     */
    public final java.util.List<Point2> getLeads() {
        java.util.List<Point2> leads = this.leads;
        if (leads != null) {
            return leads;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public java.util.List<Point2> getModifiablePoints() {
        // Builds a new list with leads first and body after. It holds the same Point2 objects that
        // are drawn, so moving them changes the shape. leads is checked before body, so when
        // neither is set the exception names leads.
        java.util.List<Point2> points = new ArrayList<Point2>();
        points.addAll(getLeads());
        java.util.List<Point2> body = this.body;
        if (body != null) {
            points.addAll(body);
            return points;
        }
        Intrinsics.throwUninitializedPropertyAccessException("body");
        throw null;
    }

    public final void setLeads(java.util.List<Point2> list) {
        // A null list is rejected. Later drawing uses the new list until another initPoints call
        // replaces it.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.leads = list;
    }
}
