/*
 * Draws a NAND gate as the inherited AND gate outline plus an inversion circle of radius 8.
 * initPoints runs the parent layout first and then overwrites the output lead, leads index 2, so
 * lead and circle meet.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.Point2;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.NandGateModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class NandGateGraphic extends AndGateGraphic {
    private Point2 circle;

    @Override
    public void initPoints() {
        super.initPoints();
        // the output lead starts where the inversion circle ends
        Point2 output = this.leads.get(2);
        Point2 modelCenter = getModelCenter();
        // The circle is centered 72 from the center in x with radius 8, so its far edge is at 72 +
        // 8 = 80, where the lead now starts.
        output.x = modelCenter.x + 80.0f;
        output.y = modelCenter.y + 0.0f;
        Point2 modelCenter2 = getModelCenter();
        this.circle = PointFactory.offset(modelCenter2, modelCenter2, 72.0f, 0.0f);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        Point2 point2 = this.circle;
        shapeRenderer.circle(point2.x, point2.y, 8.0f);
    }

    public NandGateGraphic(NandGateModel nandGateModel) {
        super(nandGateModel);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> modifiablePoints = super.getModifiablePoints();
        // Appends to the list the parent returns, so that list has to accept additions.
        modifiablePoints.add(this.circle);
        return modifiablePoints;
    }
}
