/*
 * Extends the shape drawn by FourOrGateShape with one extra curved line on its left. initPoints
 * builds the base points first and then seven arc points. getModifiablePoints returns the arc
 * together with the base points, and pipelineDrawOutline draws the base outline before joining the
 * arc points with straight segments.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.FourXorGateModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public class FourXorGateGraphic extends FourOrGateShape {

    private List<Point2> arc;

    public FourXorGateGraphic(FourXorGateModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        super.initPoints();
        // Seven points at y -96 to 96 in steps of 32. x bows from -32 in to -13 and back out, and
        // the -8 shift below moves that range to -40 through -21.
        arc = new ArrayList<>();
        Point2 center = getModelCenter();
        PointFactory.addShiftedPoint(center, center, -32, -96, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -20, -64, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -16, -32, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -13, 0, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -16, 32, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -20, 64, arc);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -32, 96, arc);

        for (Point2 point : arc) point.offset(-8, 0);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Appends to the list the base class returns, so the arc points are handled along with the
        // base points.
        List<Point2> points = super.getModifiablePoints();
        points.addAll(arc);
        return points;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // n is size - 1, so i + 1 stays in range and six segments join the seven points in order.
        for (int i = 0, n = arc.size() - 1; i < n; i++)
            shapeRenderer.drawLine(arc.get(i), arc.get(i + 1));
    }
}
