/*
 * Draws the ZenerModel graphic as the parent's outline plus two plate segments at fixed offsets
 * from the model center, both colored from terminal 1's voltage. The plate points are also added
 * to the modifiable points, so initPoints must run before getModifiablePoints or
 * pipelineDrawOutline.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import attribute.LabelAttribute;
import attribute.ZenerDiode;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.ZenerModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class ZenerGraphic
extends BaseComponentGraphic<ZenerModel> {
    private List<Point2> plate1;
    private List<Point2> plate2;

    public ZenerGraphic(ZenerModel zenerModel) {
        super(zenerModel);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Appends plate1's points and then plate2's points directly to the list the parent
        // returns.
        List<Point2> list = super.getModifiablePoints();
        list.addAll(this.plate1);
        list.addAll(this.plate2);
        return list;
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new ZenerDiode();
    }

    @Override
    public void initPoints() {
        // The parent's points come first. plate1 gets a new list starting at center+(-24,0), and
        // plate2 is the list returned by addOffsetCopyAndNewList for offset (-16,16), extended
        // with (16,16) and (24,32).
        super.initPoints();
        ArrayList<Point2> list = new ArrayList<Point2>();
        this.plate1 = list;
        Point2 center = this.getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -24.0f, 0.0f, list);
        List<Point2> plate = this.plate1;
        center = this.getModelCenter();
        ArrayList secondPlate = PointFactory.addOffsetCopyAndNewList(center, center, -16.0f, 16.0f, plate);
        this.plate2 = secondPlate;
        center = this.getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 16.0f, 16.0f, secondPlate);
        plate = this.plate2;
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 24.0f, 32.0f, plate);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        this.setVoltageColor(shapeRenderer, this.getVoltageColor(this.mModel.getTerminalVoltage(1)));
        // Only the first two points of each plate are joined, one segment per plate.
        shapeRenderer.p(this.plate1.get(0), this.plate1.get(1));
        shapeRenderer.p(this.plate2.get(0), this.plate2.get(1));
    }
}
