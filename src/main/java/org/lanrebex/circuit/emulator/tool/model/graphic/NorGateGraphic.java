/*
 * Draws a NOR gate as the OR gate outline plus an inverting bubble at the output. initPoints keeps
 * the inherited points, then moves the output lead end to centre + (80, 0) and puts the bubble
 * centre at (72, 0). With radius 8 the bubble spans x 64 to 80, so the output lead starts at its
 * right edge.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.NorGateModel;
import org.jetbrains.annotations.NotNull;
import geometry.Point2;
import shapes.ShapeRenderer;
import support.datastore.preferences.protobuf.PointHelper;

public final class NorGateGraphic extends OrGateGraphic{

    private Point2 circle;

    @Override
    public void initPoints() {
        super.initPoints();
        final Point2 output = leads.get(2);
        final Point2 modelCenter = getModelCenter();
        output.x = modelCenter.x + 80;
        output.y = modelCenter.y + 0;
        final Point2 circleCenter = getModelCenter();
        circle = PointHelper.offsetPoint(circleCenter, circleCenter, 72, 0);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> modifiablePoints = super.getModifiablePoints();
        // Including the bubble centre lets it move together with the inherited points.
        modifiablePoints.add(circle);
        return modifiablePoints;
    }

    @Override
    public void pipelineDrawOutline(@NotNull ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        shapeRenderer.circle(circle.x, circle.y, 8);
    }

    public NorGateGraphic(NorGateModel model) {
        super(model);
    }
}
