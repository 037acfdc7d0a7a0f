/*
 * Draws a four-input NAND gate by reusing the four-input AND gate drawing and adding a small
 * circle on the output side. initPoints runs the parent's setup first, then moves lead 4 and
 * places the circle. The outline and the list of modifiable points both build on the parent's
 * results and add the circle.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.FourNandGateModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class FourNandGateGraphic extends FourAndGateGraphic {
    private Point2 circle;

    public FourNandGateGraphic(FourNandGateModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        super.initPoints();
        // We're going to move lead 4 forward a bit
        Point2 lead = (Point2) getLeads().get(4);
        Point2 modelCenter = getModelCenter();
        float centerX = modelCenter.x;
        float centerY = modelCenter.y;
        lead.x = centerX + 80;
        lead.y = centerY + 0;

        Point2 center = getModelCenter();
        // The offsets are 72 and 0; adding the drawn radius of 8 gives 80, the x distance that
        // lead 4 was just moved to.
        circle = PointFactory.copyOffset(center, center, 72, 0);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        shapeRenderer.circle(circle.x, circle.y, 8);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> points = super.getModifiablePoints();
        points.add(circle);
        return points;
    }
}
