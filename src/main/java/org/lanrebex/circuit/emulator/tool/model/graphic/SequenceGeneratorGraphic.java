/*
 * Draws a fixed-size, non-rotating sequence generator chip with a pulse-train symbol over the
 * parent chip body. Its info text lists the eight low bits of the model's bit data. initPoints
 * must run before pipelineDrawOutline or getModifiablePoints, which read the symbol list and throw
 * an uninitialized-property exception while it is null. getInfo keeps what the parent's getInfo
 * wrote into the shared stringBuilder and appends to it.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.lanrebex.circuit.emulator.tool.model.circuit.SequenceGeneratorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * [Drawer] Sequence generator
 */
public final class SequenceGeneratorGraphic extends ChipGraphic<SequenceGeneratorModel> {
    public SequenceGeneratorGraphic(SequenceGeneratorModel model) {
        super(model);
    }

    /**
     * Twelve points relative to the model center, joined in order as an open polyline.
     */
    private List<geometry.Point2> symbol;

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 128;
    }

    @Override
    public int getCollideWidth() {
        // The collision box reaches 16 units past the 128-unit body on each side.
        return 160;
    }

    @Override
    public int getCollideHeight() {
        return 160;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(int labelWidth) {
        // Fixed offsets ignore the label size: center (200, 200) puts the label at (184, 104),
        // using the next method for y.
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) getModelCenter().y - 96;
    }

    @Override
    public List<geometry.Point2> getModifiablePoints() {
        // Copies the parent's points into a new list, so appending the symbol leaves the parent's
        // list unchanged.
        ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) super.getModifiablePoints());
        List<geometry.Point2> symbol;
        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }

        list.addAll((Collection) symbol);

        return list;
    }

    @Override
    public void initPoints() {
        // Parent points are set up first; the symbol list is then replaced, so repeated calls
        // rebuild it from the current center instead of adding to it.
        super.initPoints();
        ArrayList<geometry.Point2> arrayList = new ArrayList<>();
        symbol = arrayList;
        geometry.Point2 modelCenter = getModelCenter();
        // The points switch between y = -25 and y = 25 with vertical steps at x = -17, -6, 2, 17
        // and 25. They trace a rectangular pulse train from x = -34 to x = 39 with segment widths
        // 17, 11, 8, 15, 8 and 14.
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -34.0F, -25.0F, arrayList);

        List<geometry.Point2> symbol;
        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }

        geometry.Point2 modelCenter2 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter2, modelCenter2, -17.0F, -25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter3 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter3, modelCenter3, -17.0F, 25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter4 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter4, modelCenter4, -6.0F, 25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter5 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter5, modelCenter5, -6.0F, -25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter6 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter6, modelCenter6, 2.0F, -25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter7 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter7, modelCenter7, 2.0F, 25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter8 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter8, modelCenter8, 17.0F, 25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter9 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter9, modelCenter9, 17.0F, -25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter10 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter10, modelCenter10, 25.0F, -25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter11 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter11, modelCenter11, 25.0F, 25.0F, symbol);

        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        geometry.Point2 modelCenter12 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter12, modelCenter12, 39.0F, 25.0F, symbol);
    }

    @Override
    public void pipelineDrawOutline(shapes.ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");

        // The parent outline is drawn first, so the symbol lands on top of it in whatever colour
        // the parent left set.
        super.pipelineDrawOutline(shapeRenderer);

        List<geometry.Point2> symbol;
        symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }

        // Twelve points give eleven segments, each from index i to i + 1.
        for (int i = 0; i < symbol.size() - 1; i++) {

            List<geometry.Point2> symbol2;
            symbol2 = this.symbol;
            if (symbol2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                throw null;
            }

            geometry.Point2 lineStart = symbol2.get(i);
            symbol2 = this.symbol;
            if (symbol2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                throw null;
            }

            shapeRenderer.line(lineStart, symbol2.get(i + 1));
        }
    }

    @Override
    public String getInfo() {
        // The returned string is discarded; only the text the parent left in stringBuilder is kept
        // and extended.
        super.getInfo();

        for (int i = 0; i < 8; i++) {
            // Bit i of bitData, least significant first: bitData = 5 gives BIT 0: 1, BIT 1: 0, BIT
            // 2: 1 and 0 for bits 3 to 7, and bits above 7 are not shown.
            boolean isSet = (((SequenceGeneratorModel) mModel).bitData & (1 << i)) != 0;
            // Every line, including the one for BIT 7, ends with a newline.
            stringBuilder.append("BIT " + i + ": ").append(isSet ? "1" : "0").append("\n");
        }

        String sequence = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sequence, "toString(...)");
        return sequence;
    }
}
