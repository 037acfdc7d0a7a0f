/*
 * Draws a HumiditySensorModel chip as four corner points around the model center plus a fixed
 * symbol of nine line segments, and reports the first terminal's value and the model's humidity as
 * info text. initPoints rebuilds the outline and the symbol list. getModifiablePoints and
 * pipelineDrawOutline both read the symbol list, so they must run only after initPoints; before
 * that they throw an uninitialized-property exception. The chip cannot rotate, and its collision
 * box is 160 by 224 against a drawn size of 128 by 224.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import kotlin.collections.CollectionsKt;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.HumiditySensorModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import kotlin.jvm.internal.Intrinsics;

public final class HumiditySensorGraphic
extends ChipGraphic<HumiditySensorModel> {
    /**
     * Symbol points stored as consecutive start/end pairs, each an offset from an anchor about
     * 5.33 units left of the model center; null until initPoints assigns it, and every reader
     * checks for that.
     */
    private List<Point2> symbol;

    public HumiditySensorGraphic(HumiditySensorModel humiditySensorModel) {
        Intrinsics.checkNotNullParameter(humiditySensorModel, "model");
        super(humiditySensorModel);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        // The collision height equals the drawn height of 224, while the collision width of 160
        // exceeds the drawn width of 128 by 32.
        return 224;
    }

    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getCornerSize() {
        return 32;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public String getInfo() {
        // The stringBuilder field is shared, so it is emptied first; the result has three lines:
        // the chip name, a V line and an H line.
        this.clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        stringBuilder.append(this.getChipName());
        stringBuilder.append("\n");
        stringBuilder.append("V = ");
        // appendFormatted is given the unit, the first terminal's current field, the builder and a
        // trailing newline; the newline ends the V line so the H line starts on its own.
        PointFactory.appendFormatted("V", ((HumiditySensorModel)this.mModel).terminals[0].current, stringBuilder, "\n");
        stringBuilder = stringBuilder.append("H = ");
        double d = ((HumiditySensorModel)this.mModel).humidity;
        // Humidity is written with NumberFormats.integerFormat and a % unit; checkNotNull throws
        // if that shared format is null.
        NumberFormat numberFormat = NumberFormats.integerFormat;
        Intrinsics.checkNotNull(numberFormat);
        stringBuilder.append(NumberFormats.formatWithSpace(numberFormat, d, "%"));
        // The returned String keeps its text even though later calls clear and refill the same
        // builder.
        String info = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
        return info;
    }

    @Override
    public int getLabelX(int n) {
        // Centers a label of width n on the model center; integer division truncates, so n = 41
        // gives center.x - 20, the same as n = 40.
        return (int)this.getModelCenter().x - n / 2;
    }

    @Override
    public int getLabelY(int n) {
        // The label sits 128 lower in y than the model center, beyond the outline corners at
        // offset 96.
        return (int)this.getModelCenter().y - 128;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The parent's points are copied into a new mutable list before anything is appended, so
        // the parent's list is not changed; the 18 symbol points follow the parent's points.
        ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList(super.getModifiablePoints());
        List<Point2> list = this.symbol;
        if (list != null) {
            arrayList.addAll(list);
            return arrayList;
        }
        // Reached only if initPoints has not run yet; the helper throws, so the following throw
        // null is never reached and only ends the branch.
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public void initPoints() {
        // The parent's points are set up first. The outline then gets a new empty list, so calling
        // initPoints again does not add a second set of corners.
        super.initPoints();
        this.setOutline(new ArrayList<Point2>());
        List<Point2> list = this.getOutline();
        Point2 center = this.getModelCenter();
        // Corners are offsets from the model center, added in the order (-64,-96), (64,-96),
        // (-64,96), (64,96), spanning 128 by 192.
        GeometryUtils.addOffsetPoint(center, center, -64.0f, -96.0f, list);
        list = this.getOutline();
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 64.0f, -96.0f, list);
        list = this.getOutline();
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -64.0f, 96.0f, list);
        list = this.getOutline();
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 64.0f, 96.0f, list);
        center = this.getModelCenter();
        // The symbol anchor is -16/3 (about -5.33) in x from the center. Every symbol point below
        // is an offset from this anchor: for a center of (200, 300), the first point is near
        // (150.67, 272).
        Point2 symbolCenter = PointFactory.copyOffset(center, center, -5.3333335f, 0.0f);
        ArrayList<Point2> symbolPoints = new ArrayList<Point2>();
        // A new list is assigned on each call, so running initPoints again rebuilds the symbol
        // rather than appending to it.
        this.symbol = symbolPoints;
        Point2 point = new Point2(symbolCenter);
        // This point pairs with the (11,-28) point added next to form a horizontal segment 55
        // units long, the first segment drawn.
        point.offset(-44.0f, -28.0f);
        symbolPoints.add(point);
        list = this.symbol;
        if (list != null) {
            PointFactory.addOffsetCopy(symbolCenter, 11.0f, -28.0f, list);
            list = this.symbol;
            if (list != null) {
                // From here the points pair into eight short strokes, each 8 across and 14 to 16
                // in y, e.g. (-42,-20) to (-34,-4); the first four use negative y offsets.
                PointFactory.addOffsetCopy(symbolCenter, -42.0f, -20.0f, list);
                list = this.symbol;
                if (list != null) {
                    PointFactory.addOffsetCopy(symbolCenter, -34.0f, -4.0f, list);
                    list = this.symbol;
                    if (list != null) {
                        PointFactory.addOffsetCopy(symbolCenter, -29.0f, -15.0f, list);
                        list = this.symbol;
                        if (list != null) {
                            PointFactory.addOffsetCopy(symbolCenter, -21.0f, -1.0f, list);
                            list = this.symbol;
                            if (list != null) {
                                PointFactory.addOffsetCopy(symbolCenter, -18.0f, -19.0f, list);
                                list = this.symbol;
                                if (list != null) {
                                    PointFactory.addOffsetCopy(symbolCenter, -10.0f, -3.0f, list);
                                    list = this.symbol;
                                    if (list != null) {
                                        PointFactory.addOffsetCopy(symbolCenter, -3.0f, -17.0f, list);
                                        list = this.symbol;
                                        if (list != null) {
                                            PointFactory.addOffsetCopy(symbolCenter, 5.0f, -1.0f, list);
                                            list = this.symbol;
                                            if (list != null) {
                                                // The second group of four strokes starts here at
                                                // positive y offsets, with x stepping right by 11 to
                                                // 15 units per stroke.
                                                PointFactory.addOffsetCopy(symbolCenter, -30.0f, 5.0f, list);
                                                list = this.symbol;
                                                if (list != null) {
                                                    PointFactory.addOffsetCopy(symbolCenter, -22.0f, 20.0f, list);
                                                    list = this.symbol;
                                                    if (list != null) {
                                                        PointFactory.addOffsetCopy(symbolCenter, -17.0f, 10.0f, list);
                                                        list = this.symbol;
                                                        if (list != null) {
                                                            PointFactory.addOffsetCopy(symbolCenter, -9.0f, 25.0f, list);
                                                            list = this.symbol;
                                                            if (list != null) {
                                                                PointFactory.addOffsetCopy(symbolCenter, -6.0f, 6.0f, list);
                                                                list = this.symbol;
                                                                if (list != null) {
                                                                    PointFactory.addOffsetCopy(symbolCenter, 2.0f, 21.0f, list);
                                                                    list = this.symbol;
                                                                    if (list != null) {
                                                                        PointFactory.addOffsetCopy(symbolCenter, 9.0f, 8.0f, list);
                                                                        list = this.symbol;
                                                                        if (list != null) {
                                                                            PointFactory.addOffsetCopy(symbolCenter, 17.0f, 23.0f, list);
                                                                            // The list now holds 18 points, an even count, so
                                                                            // pipelineDrawOutline draws all of them as 9
                                                                            // segments.
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("symbol");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("symbol");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("symbol");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // The parent outline is drawn first; the symbol segments follow in the same renderer pass.
        super.pipelineDrawOutline(shapeRenderer);
        List<Point2> list = this.symbol;
        if (list != null) {
            // symbol points are stored in pairs, one line per pair
            int pairCount = list.size() / 2;
            // pairCount uses integer division, so an odd number of points would leave the last one
            // undrawn instead of reading past the end.
            int pairIndex = 0;
            while (pairIndex < pairCount) {
                List<Point2> points = this.symbol;
                if (points != null) {
                    Point2 start = points.get(pairIndex * 2);
                    list = this.symbol;
                    if (list != null) {
                        // Each segment joins points 2i and 2i+1; for example, pairIndex 0 joins
                        // the (-44,-28) and (11,-28) offsets.
                        shapeRenderer.p(start, list.get(pairIndex * 2 + 1));
                        ++pairIndex;
                        continue;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("symbol");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                throw null;
            }
            return;
        }
        // Throws when drawing happens before initPoints has built the symbol.
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }
}
