/*
 * Draws a diode bridge as the inherited chip outline with a diode mark inside, and refuses
 * rotation. initPoints extends the inherited points with seven mark points around the model
 * center. pipelineDrawOutline and getModifiablePoints handle the inherited part first and then the
 * mark points, so each super call must stay first.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import kotlin.collections.CollectionsKt;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeBridgeModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class DiodeBridgeGraphic extends ChipGraphic<DiodeBridgeModel> {
    private List<Point2> symbol;

    @Override
    public void initPoints() {
        super.initPoints();
        symbol = new ArrayList<>();
        Point2 center = getModelCenter();
        // Worked offsets: points 0 and 1 span x = -22 to 22, points 2 and 3 sit at x = 8 between y
        // = 16 and -16, and points 4 to 6 form a triangle whose tip (8, 0) lies between points 2
        // and 3.
        PointFactory.addOffsetCopyOf(center, center, -22, 0, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 22, 0, symbol);

        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 8, 16, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 8, -16, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -10, 15, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -10, -15, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 8, 0, symbol);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // The first two pairs are the horizontal span and the bar at x = 8, and the last three
        // pair up the triangle's corners.
        shapeRenderer
                .p(symbol.get(0),
                        symbol.get(1));
        shapeRenderer
                .p(symbol.get(2),
                        symbol.get(3));
        shapeRenderer
                .p(symbol.get(4),
                        symbol.get(5));
        shapeRenderer
                .p(symbol.get(4),
                        symbol.get(6));
        shapeRenderer
                .p(symbol.get(5),
                        symbol.get(6));
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        stringBuilder.append(getChipName())
                .append("\n");

        return stringBuilder.toString();
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The inherited list is copied into a mutable one before the seven mark points are
        // appended, so super's list is left unchanged.
        final List<Point2> list = CollectionsKt.toMutableList(super.getModifiablePoints());
        list.addAll(symbol);
        return list;
    }

    @Override
    public int getCollideWidth() {
        return 128;
    }

    @Override
    public int getLabelX(int w) {
        // Centers the label on the model: center x 200 and width 40 give 180, and integer division
        // drops half a unit for odd widths.
        return (int) getModelCenter().x - w / 2;
    }

    @Override
    public int getLabelY(int h) {
        // The vertical offset is a fixed 96 from the center, whatever the label height.
        return (int) getModelCenter().y - 96;
    }

    public DiodeBridgeGraphic(DiodeBridgeModel model) {
        super(model);
    }
}
