/*
 * Draws a Schottky diode as the inherited diode outline plus two small hooks. initPoints builds
 * the six plate points after the parent layout, pipelineDrawOutline strokes them in the color of
 * terminal 1's voltage, and getModifiablePoints returns them along with the inherited points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import graphics.Color2;
import geometry.GeometryUtils;
import geometry.Point2;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.SchottkyModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class SchottkyGraphic extends DiodeGraphic<SchottkyModel> {
    private List<Point2> plate;

    @Override
    public void initPoints() {
        super.initPoints();
        // two hooks at the ends of the cathode bar, three points each
        ArrayList arrayList = new ArrayList();
        this.plate = arrayList;
        Point2 modelCenter = getModelCenter();
        // Right hook, relative to the center: from (16, 16) to (16, 9.6), then to (9.6, 9.6).
        PointFactory.addOffset(modelCenter, modelCenter, 16.0f, 16.0f, arrayList);
        List<Point2> list = this.plate;
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addOffset(modelCenter2, modelCenter2, 16.0f, 9.6f, list);
        List<Point2> list2 = this.plate;
        Point2 modelCenter3 = getModelCenter();
        GeometryUtils.addOffset(modelCenter3, modelCenter3, 9.6f, 9.6f, list2);
        List<Point2> list3 = this.plate;
        Point2 modelCenter4 = getModelCenter();
        // Left hook mirrors it: from (-16, 16) to (-16, 22.4), then to (-9.6, 22.4), turning the
        // opposite way in y.
        GeometryUtils.addOffset(modelCenter4, modelCenter4, -16.0f, 16.0f, list3);
        List<Point2> list4 = this.plate;
        Point2 modelCenter5 = getModelCenter();
        GeometryUtils.addOffset(modelCenter5, modelCenter5, -16.0f, 22.4f, list4);
        List<Point2> list5 = this.plate;
        Point2 modelCenter6 = getModelCenter();
        GeometryUtils.addOffset(modelCenter6, modelCenter6, -9.6f, 22.4f, list5);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // Hook color follows the voltage at terminal 1.
        Color2 voltageColor = getVoltageColor(this.mModel.getVoltage2(1));
        setVoltageColor(shapeRenderer, voltageColor);
        List<Point2> list = this.plate;
        Point2 point2 = list.get(0);
        List<Point2> list2 = this.plate;
        // Only pairs 0-1, 1-2, 3-4 and 4-5 are joined; points 2 and 3 are not connected, which
        // keeps the two hooks separate.
        shapeRenderer.line(point2, list2.get(1));
        List<Point2> list3 = this.plate;
        Point2 point22 = list3.get(1);
        List<Point2> list4 = this.plate;
        shapeRenderer.line(point22, list4.get(2));
        List<Point2> list5 = this.plate;
        Point2 point23 = list5.get(3);
        List<Point2> list6 = this.plate;
        shapeRenderer.line(point23, list6.get(4));
        List<Point2> list7 = this.plate;
        Point2 point24 = list7.get(4);
        List<Point2> list8 = this.plate;
        shapeRenderer.line(point24, list8.get(5));
    }

    public SchottkyGraphic(SchottkyModel schottkyModel) {
        super(schottkyModel);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> modifiablePoints = super.getModifiablePoints();
        List<Point2> list = this.plate;
        // All six plate points follow the parent's points in the list super returns.
        modifiablePoints.addAll(list);
        return modifiablePoints;
    }
}
