/*
 * Draws a latch chip as the parent chip outline plus a three-point symbol, with a fixed size and
 * label place. initPoints must run before drawing or getModifiablePoints, since both read symbol
 * and throw while it is null. It calls the parent first, then adds (-15,29), (-15,-29) and
 * (18,-29) from the center.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.LatchModel;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.Point2;
import shapes.ShapeRenderer;

public final class LatchGraphic extends ChipGraphic<LatchModel> {
    /**
     * Three points forming an L: a vertical stroke 58 long at x -15, joined to a horizontal stroke
     * 33 long at y -29.
     */
    private List<Point2> symbol;

    @Override
    public void initPoints() {
        super.initPoints();
        ArrayList<Point2> list = new ArrayList<>();
        this.symbol = list;
        Point2 modelCenter = getModelCenter();
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -15.0f, 29.0f, list);
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter1 = getModelCenter();
        GeometryUtils.addPoint(modelCenter1, modelCenter1, -15.0f, -29.0f, symbol);
        List<Point2> symbol1 = this.symbol;
        if (symbol1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addPoint(modelCenter2, modelCenter2, 18.0f, -29.0f, symbol1);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Parent outline first, then the two symbol segments 0-1 and 1-2.
        super.pipelineDrawOutline(shapeRenderer);
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point0 = symbol.get(0);
        List<Point2> symbol1 = this.symbol;
        if (symbol1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point0, symbol1.get(1));
        List<Point2> symbol2 = this.symbol;
        if (symbol2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point1 = symbol2.get(1);
        List<Point2> symbol3 = this.symbol;
        if (symbol3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point1, symbol3.get(2));
    }

    public LatchGraphic(LatchModel latchModel) {
        super(latchModel);
        Intrinsics.checkNotNullParameter(latchModel, "model");
    }

    @Override
    public boolean canRotate() {
        // Rotation is turned off for this chip.
        return false;
    }

    @Override
    public int getCollideHeight() {
        // The collision box is 32 larger than the drawn box in each direction: 352 against 320
        // high, and 160 against 128 wide.
        return 352;
    }

    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getHeight() {
        return 320;
    }

    @Override
    public int getLabelX(int componentHeight) {
        // componentHeight is ignored; the label sits 16 left of the center and 192 lower in y,
        // which is 32 past half of the 320 height.
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int componentHeight) {
        return (int) getModelCenter().y - 192;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Copies the parent's points into a mutable list and appends the three symbol points, so
        // callers receive the parent points first.
        ArrayList list = (ArrayList) CollectionsKt.toMutableList(super.getModifiablePoints());
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        list.addAll(symbol);
        return list;
    }

    @Override
    public int getWidth() {
        return 128;
    }
}
