/*
 * Draws a fixed-size multiplexer chip that cannot be rotated, adding the letters M, U and X to the
 * chip drawing done by ChipGraphic. initPoints builds three point lists from offsets around the
 * model centre. pipelineDrawOutline strokes M and U as connected lines and X as two separate
 * strokes. getModifiablePoints reports the letter points after the parent's own. initPoints has to
 * run before the drawing and point methods, since the three lists stay null until it does.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.MultiplexerModel;

public final class MultiplexerGraphic extends ChipGraphic<MultiplexerModel> {

    /**
     * Each letter list is null until initPoints fills it.
     */
    private List<Point2> mLetter;
    private List<Point2> uLetter;
    private List<Point2> xLetter;

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getCollideWidth() {
        // The collision box is 32 wider and 32 taller than the drawn 128 by 224 size.
        return 160;
    }

    @Override
    public int getCollideHeight() {
        return 256;
    }

    @Override
    public int getLabelX(int width) {
        // The label sits at fixed offsets from the model centre, 96 less in x and 160 less in y;
        // the width and height arguments are not used.
        return (int) getModelCenter().x - 96;
    }

    @Override
    public int getLabelY(int height) {
        return (int) getModelCenter().y - 160;
    }

    @Override
    public boolean canRotate() {
        // Returns false, so callers that check it will not rotate this chip.
        return false;
    }

    // Outline points of the letters M, U and X
    @Override
    public void initPoints() {
        // Parent points are set up first; every letter offset below is taken from
        // getModelCenter().
        super.initPoints();
        mLetter = new ArrayList<>();
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9.0F, 22.0F, mLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -9.0F, 46.0F, mLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0F, 27.0F, mLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 9.0F, 46.0F, mLetter);
        // The returned list becomes uLetter, with mLetter passed in as the last argument like the
        // calls above; the same pattern later yields xLetter.
        uLetter = ValueFormatter.addOffsetPointAndStartList(getModelCenter(), getModelCenter(), 9.0F, 22.0F, mLetter);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9.0F, 11.0F, uLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -9.0F, -7.0F, uLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -6.0F, -11.0F, uLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0F, -13.0F, uLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 6.0F, -11.0F, uLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 9.0F, -7.0F, uLetter);
        xLetter = ValueFormatter.addOffsetPointAndStartList(getModelCenter(), getModelCenter(), 9.0F, 11.0F, uLetter);
        // X uses four offsets paired as (-9,-22) to (9,-46) and (-9,-46) to (9,-22), two crossing
        // diagonals that pipelineDrawOutline draws separately.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9.0F, -22.0F, xLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 9.0F, -46.0F, xLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -9.0F, -46.0F, xLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 9.0F, -22.0F, xLetter);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // toList gives a new list, so the additions below do not touch the parent's list.
        final List<Point2> points = CollectionsKt.toList(super.getModifiablePoints());
        points.addAll(mLetter);
        points.addAll(uLetter);
        points.addAll(xLetter);
        return points;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // Consecutive points are joined, so a list of n points gives n-1 segments, and one with
        // fewer than two draws nothing.
        for (int i = 0, max = mLetter.size() - 1; i < max; ++i) shapeRenderer.line(mLetter.get(i), mLetter.get(i + 1));
        for (int i = 0, max = uLetter.size() - 1; i < max; ++i) shapeRenderer.line(uLetter.get(i), uLetter.get(i + 1));
        // X is not one connected line: indices 0-1 and 2-3 are separate strokes, so xLetter must
        // hold at least four points.
        shapeRenderer.line(xLetter.get(0), xLetter.get(1));
        shapeRenderer.line(xLetter.get(2), xLetter.get(3));
    }

    public MultiplexerGraphic(final MultiplexerModel model) {
        super(model);
    }
}
