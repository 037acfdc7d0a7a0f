/*
 * Draws a chip outline for a seven-segment decoder model, plus a small figure made of fourteen
 * points at fixed offsets from the model center. initPoints fills the point list.
 * pipelineDrawOutline passes the points to the renderer in seven consecutive pairs, and
 * getModifiablePoints appends them to the parent's points, so initPoints must run before either of
 * the other two.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentDecoderModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.GeometryUtils;

public final class SevenSegmentDecoderGraphic extends ChipGraphic<SevenSegmentDecoderModel> {

    /**
     * Points 2k and 2k+1 form one segment, so the order in which initPoints adds them must match
     * the pairs read in pipelineDrawOutline.
     */
    private List<Point2> symbol;

    @Override
    public void initPoints() {
        super.initPoints();
        symbol = new ArrayList<>();

        // The seven offset pairs give three near-horizontal segments at y offsets 43, 0 and -42,
        // with four slanted ones between them, which is the layout of a seven-segment digit.
        Point2 modelCenter = getModelCenter();
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -10, 43, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 25, 43, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -17, 38, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -23, 3, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 30, 38, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 24, 3, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -17, 0, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 17, 0, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -24, -3, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -30, -38, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 24, -3, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 17, -38, symbol);

        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -24, -42, symbol);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, 11, -42, symbol);
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // Reads indices 0 to 13, so a list shorter than fourteen throws IndexOutOfBoundsException.
        shapeRenderer.p(symbol.get(0), symbol.get(1));
        shapeRenderer.p(symbol.get(2), symbol.get(3));

        shapeRenderer.p(symbol.get(4), symbol.get(5));
        shapeRenderer.p(symbol.get(6), symbol.get(7));

        shapeRenderer.p(symbol.get(8), symbol.get(9));
        shapeRenderer.p(symbol.get(10), symbol.get(11));

        shapeRenderer.p(symbol.get(12), symbol.get(13));
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Copying into a new mutable list lets the symbol points be appended without changing the
        // list the parent returned.
        final List<Point2> points = CollectionsKt.toMutableList(super.getModifiablePoints());
        points.addAll(symbol);
        return points;
    }

    public SevenSegmentDecoderGraphic(final SevenSegmentDecoderModel model) {
        super(model);
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 448;
    }

    @Override
    public int getCollideWidth() {
        // The collision box is 32 larger than the drawn 128 by 448 box in each dimension.
        return 160;
    }

    @Override
    public int getCollideHeight() {
        return 480;
    }

    @Override
    public int getLabelX(final int contentWidth) {
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(final int contentHeight) {
        // Half of the 448 height is 224, so center y minus 256 puts the label 32 past that edge;
        // the content sizes are not used.
        return (int) getModelCenter().y - 256;
    }

    @Override
    public boolean canRotate() {
        return false;
    }
}
