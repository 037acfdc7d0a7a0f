/*
 * Draws a counter chip as the parent chip outline plus an open-arc symbol made of twelve points
 * placed at fixed offsets from the model center. initPoints must run before pipelineDrawOutline or
 * getModifiablePoints, since both read the symbol list it creates. The chip reports that it cannot
 * rotate, and it gives fixed drawn and collision sizes, with the collision box larger than the
 * drawn body.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.CounterModel;
import org.jetbrains.annotations.NotNull;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public final class CounterGraphic extends ChipGraphic<CounterModel> {
    /**
     * Twelve arc points in drawing order; null until initPoints runs.
     */
    private List<Point2> symbol;

    @Override
    public void initPoints() {
        // Parent points are set up first, then the arc is built beside them from the same model
        // center.
        super.initPoints();
        symbol = new ArrayList<>();
        // Open arc around the center, drawn as the counter symbol
        var center = getModelCenter();
        // The first point sits at offset (15, 19); the later offsets sweep round the left side
        // toward (15, -16) and stop short of closing the circle.
        PointFactory.addPoint(center, center, 15, 19, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 6, 24, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -4, 25, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -14, 21, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -21, 12, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -23, 1, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -21, -8, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -16, -16, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -8, -21, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 1, -22, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 9, -20, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 15, -16, symbol);
    }

    @Override
    public void pipelineDrawOutline(@NotNull final ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // Eleven segments join consecutive points 0 through 11; nothing joins point 11 back to
        // point 0, which leaves the arc open.
        shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
        shapeRenderer.drawLine(symbol.get(1), symbol.get(2));
        shapeRenderer.drawLine(symbol.get(2), symbol.get(3));
        shapeRenderer.drawLine(symbol.get(3), symbol.get(4));
        shapeRenderer.drawLine(symbol.get(4), symbol.get(5));
        shapeRenderer.drawLine(symbol.get(5), symbol.get(6));
        shapeRenderer.drawLine(symbol.get(6), symbol.get(7));
        shapeRenderer.drawLine(symbol.get(7), symbol.get(8));
        shapeRenderer.drawLine(symbol.get(8), symbol.get(9));
        shapeRenderer.drawLine(symbol.get(9), symbol.get(10));
        shapeRenderer.drawLine(symbol.get(10), symbol.get(11));
    }

    public CounterGraphic(@NotNull final CounterModel model) {
        super(model);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(final int width) {
        // The label goes 16 left of center and, in getLabelY, 160 above it; the width argument is
        // not used.
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(final int width) {
        return (int) getModelCenter().y - 160;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Parent points are copied into a new list and the twelve arc points are appended, so body
        // points come first and the parent's own list is left unchanged.
        final var points = new ArrayList<>(super.getModifiablePoints());
        points.addAll(symbol);
        return points;
    }

    @Override
    public int getCollideHeight() {
        // The collision box is 32 larger than the drawn size on each axis: 256 against a height of
        // 224, and 160 against a width of 128.
        return 256;
    }

    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getWidth() {
        return 128;
    }
}
