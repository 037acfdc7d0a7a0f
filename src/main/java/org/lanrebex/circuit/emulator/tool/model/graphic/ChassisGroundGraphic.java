/*
 * Lays out and draws a ground symbol: the inherited leads form the stem, and five extra points in
 * lines describe a horizontal bar and three parallel strokes offset from it. initPoints must run
 * before pipelineDrawOutline, which reads lines by fixed index 0 through 4.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import geometry.Point2;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.ChassisGroundModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class ChassisGroundGraphic extends LineComponentGraphic {
    @Override
    public void initPoints() {
        super.initPoints();
        // a horizontal bar with three slanted strokes hanging below it
        ArrayList arrayList = new ArrayList();
        this.lines = arrayList;
        Point2 modelCenter = getModelCenter();
        float halfWidth = 16;
        // Indices 0 and 1 are the bar ends, 16 units either side of the center in x; the later
        // points and every draw call depend on this order.
        PointFactory.addOffset(modelCenter, modelCenter, -halfWidth, 0.0f, arrayList);
        List<Point2> list = this.lines;
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addOffset(modelCenter2, modelCenter2, halfWidth, 0.0f, list);
        List<Point2> list2 = this.lines;
        Point2 point2 = list2.get(0);
        Point2 point = GeometryUtils.copy(point2, point2);
        float factor = -2;
        // factor makes the vertical offset 6.4 * -2 = -12.8, so each stroke ends 8 less in x and
        // 12.8 less in y than where it starts, here from the left bar end.
        point.add(-8.0f, 6.4f * factor);
        list2.add(point);
        List<Point2> list3 = this.lines;
        Point2 modelCenter5 = getModelCenter();
        float shift = -8.0f;
        GeometryUtils.addOffset(modelCenter5, modelCenter5, shift, factor * 6.4f, list3);
        List<Point2> list4 = this.lines;
        Point2 point22 = list4.get(1);
        GeometryUtils.addOffset(point22, point22, shift, factor * 6.4f, list4);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        shapeRenderer.line(this.leads.get(0), this.leads.get(1));
        shapeRenderer.line(this.lines.get(0), this.lines.get(1));
        shapeRenderer.line(this.lines.get(0), this.lines.get(2));
        shapeRenderer.line(getModelCenter(), this.lines.get(3));
        shapeRenderer.line(this.lines.get(1), this.lines.get(4));
    }

    public ChassisGroundGraphic(ChassisGroundModel chassisGroundModel) {
        super(chassisGroundModel);
    }
}
