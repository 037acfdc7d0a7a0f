/*
 * Draws and describes an accelerometer chip for the circuit emulator: a body of fixed size that
 * cannot rotate, an axis glyph of three arrowed arms, three letter marks, and an info text with
 * three terminal readings and three sensor values. initPoints builds the `symbol` and `letters`
 * point lists around the model center after the base class has placed its own points.
 * pipelineDrawOutline joins those points by fixed list indices, and getModifiablePoints returns
 * them with the base points. Both of those methods throw if initPoints has not run yet, and
 * getInfo reuses the string builder held by the base class.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import app.display.NumberFormats;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AccelerometerModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import app.resource.ResourceResolver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Chip graphic bound to an AccelerometerModel. Sizes come from constant getters rather than from
 * the model, so every accelerometer is drawn and hit-tested the same way.
 */
public final class AccelerometerGraphic extends ChipGraphic<AccelerometerModel> {
    /**
     * Twelve points for three letter marks, stored in groups of four (indices 0–3, 4–7, 8–11).
     * pipelineDrawOutline reads them by index, so the order in which initPoints adds them is part
     * of the contract. The field stays null until initPoints runs.
     */
    private List<Point2> letters;
    /**
     * Ten points for the axis glyph. Index 0 is the shared origin, indices 1–3 are arm tips, and
     * indices 4–9 are two arrowhead strokes per tip, in tip order. The field stays null until
     * initPoints runs.
     */
    private List<Point2> symbol;

    /**
     * Always false, so the glyph and label offsets below only ever have to work in one
     * orientation.
     */
    @Override
    public boolean canRotate() {
        return false;
    }

    /**
     * The collision box is 160 wide by 224 high. It is as tall as the drawn body but 32 wider than
     * getWidth's 128.
     */
    @Override
    public int getCollideHeight() {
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
    public int getWidth() {
        return 128;
    }

    /**
     * super(model) receives the model before the null check on the next line runs.
     */
    public AccelerometerGraphic(AccelerometerModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    /**
     * Builds the info text: a name line, then the current of terminals 0, 1 and 2 labelled Vx, Vy
     * and Vz with unit V, then sensorValues 0, 1 and 2 in m/s^2. The model must have at least
     * three terminals and three sensor values, or indexing fails.
     */
    @Override
    public String getInfo() {
        // The builder is a shared field, so it has to be emptied first or the text from the
        // previous call would be prepended.
        clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        ((AccelerometerModel) this.mModel).getClass();
        // The component name comes first, followed by a newline so that each reading starts on its
        // own line.
        GeometryUtils.appendName(resourceResolver, ComponentType.ACCELEROMETER, null, stringBuilder, "\n");
        stringBuilder.append("Vx = ");
        ValueFormatter.appendValue("V", ((AccelerometerModel) this.mModel).terminals[0].current, stringBuilder, "\n");
        stringBuilder.append("Vy = ");
        ValueFormatter.appendValue("V", ((AccelerometerModel) this.mModel).terminals[1].current, stringBuilder, "\n");
        stringBuilder.append("Vz = ");
        ValueFormatter.appendValue("V", ((AccelerometerModel) this.mModel).terminals[2].current, stringBuilder, "\n");
        stringBuilder.append("X = ");
        ValueFormatter.appendValue("m/s^2", ((AccelerometerModel) this.mModel).sensorValues[0], stringBuilder, "\n");
        stringBuilder.append("Y = ");
        ValueFormatter.appendValue("m/s^2", ((AccelerometerModel) this.mModel).sensorValues[1], stringBuilder, "\n");
        // The Z value goes through NumberFormats.formatAuto instead of ValueFormatter and gets no
        // separator. The returned text therefore ends without a trailing newline.
        stringBuilder.append("Z = ").append(NumberFormats.formatAuto("m/s^2", ((AccelerometerModel) this.mModel).sensorValues[2]));
        // toString takes a snapshot, so later reuse of the shared builder does not change a string
        // already returned.
        String stringBuilder2 = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "toString(...)");
        return stringBuilder2;
    }

    /**
     * Fills `symbol` and then `letters`. Every point is placed relative to one anchor, so moving
     * the anchor shifts the whole glyph. super.initPoints must run first because the anchor comes
     * from the model center.
     */
    @Override
    public void initPoints() {
        super.initPoints();
        Point2 modelCenter = getModelCenter();
        // The anchor is derived from the model center with an offset of (-5.3333335, 0). Every
        // offset pair below is measured from this anchor.
        Point2 offsetPoint = PointFactory.offsetPoint(modelCenter, modelCenter, -5.3333335f, 0.0f);
        ArrayList<Point2> arrayList = new ArrayList<>();
        // A fresh list replaces any previous one, so calling initPoints again rebuilds the glyph
        // instead of appending duplicate points.
        this.symbol = arrayList;
        // Index 0 is a copy of the anchor, not the anchor itself. It is the origin that the three
        // arms start from.
        arrayList.add(new Point2(offsetPoint));
        List<Point2> list = this.symbol;
        // Every read of `symbol` or `letters` repeats this null check. A null list throws an
        // uninitialized-property exception naming the field instead of a NullPointerException.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // Indices 1, 2 and 3 are the arm tips, at offsets (0, 32), (32, 0) and (-22.4, -22.4) from
        // the anchor.
        PointFactory.addPoint(offsetPoint, 0.0f, 32.0f, list);
        List<Point2> list2 = this.symbol;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 32.0f, 0.0f, list2);
        List<Point2> list3 = this.symbol;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, -22.4f, -22.4f, list3);
        List<Point2> list4 = this.symbol;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // Indices 4 and 5 are (-6, 24) and (6, 24). Each lies 8 back along the first arm from its
        // tip at (0, 32) and 6 to either side, which forms that tip's arrowhead.
        PointFactory.addPoint(offsetPoint, -6.0f, 24.0f, list4);
        List<Point2> list5 = this.symbol;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 6.0f, 24.0f, list5);
        List<Point2> list6 = this.symbol;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // Indices 6 and 7 are (24, 6) and (24, -6). They mirror the previous pair for the tip at
        // (32, 0): 8 back along the arm and 6 to either side.
        PointFactory.addPoint(offsetPoint, 24.0f, 6.0f, list6);
        List<Point2> list7 = this.symbol;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 24.0f, -6.0f, list7);
        List<Point2> list8 = this.symbol;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // Indices 8 and 9 form the arrowhead for the diagonal tip at (-22.4, -22.4). For example,
        // (-21, -12) is (1.4, 10.4) away from that tip, toward the origin.
        PointFactory.addPoint(offsetPoint, -21.0f, -12.0f, list8);
        List<Point2> list9 = this.symbol;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // This point is built by hand rather than through addPoint, but it is still anchor plus
        // offset, here (-13, -22). It becomes index 9 of `symbol`.
        Point2 point2 = new Point2(offsetPoint);
        point2.offset(-13.0f, -22.0f);
        list9.add(point2);
        ArrayList<Point2> arrayList2 = new ArrayList<>();
        // The letter points use the same anchor as the glyph, so each mark stays beside its arm.
        this.letters = arrayList2;
        Point2 point22 = new Point2(offsetPoint);
        point22.offset(-4.0f, 50.0f);
        // Indices 0–3 are (-4, 50), (4, 50), (0, 43) and (0, 38). They sit past the tip of the (0,
        // 32) arm and are drawn as a fork at index 2 with a stem to index 3.
        arrayList2.add(point22);
        List<Point2> list10 = this.letters;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 4.0f, 50.0f, list10);
        List<Point2> list11 = this.letters;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 0.0f, 43.0f, list11);
        List<Point2> list12 = this.letters;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 0.0f, 38.0f, list12);
        List<Point2> list13 = this.letters;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        // Indices 4–7 are the corners of a box 8 wide and 11 high, from (20, -10) to (28, -21).
        // Drawing its two diagonals gives a crossing mark near the (32, 0) arm.
        PointFactory.addPoint(offsetPoint, 20.0f, -10.0f, list13);
        List<Point2> list14 = this.letters;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 28.0f, -10.0f, list14);
        List<Point2> list15 = this.letters;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 20.0f, -21.0f, list15);
        List<Point2> list16 = this.letters;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, 28.0f, -21.0f, list16);
        List<Point2> list17 = this.letters;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        // Indices 8–11 are the corners of a box 9 wide and 11 high, from (-22, -28) to (-13, -39).
        // The draw order 8-9, 9-10, 10-11 traces a Z-shaped zigzag near the diagonal arm.
        PointFactory.addPoint(offsetPoint, -22.0f, -28.0f, list17);
        List<Point2> list18 = this.letters;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, -13.0f, -28.0f, list18);
        List<Point2> list19 = this.letters;
        if (list19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, -22.0f, -39.0f, list19);
        List<Point2> list20 = this.letters;
        if (list20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        PointFactory.addPoint(offsetPoint, -13.0f, -39.0f, list20);
    }

    /**
     * Draws the base outline first and then adds the glyph and letter strokes on top. Any
     * reordering of the lists in initPoints must be mirrored in the index pairs used here.
     */
    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        super.pipelineDrawOutline(shapeRenderer);
        List<Point2> list = this.symbol;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // The three arms run from origin index 0 to tips 1, 2 and 3.
        Point2 point2 = list.get(0);
        List<Point2> list2 = this.symbol;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point2, list2.get(1));
        List<Point2> list3 = this.symbol;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point22 = list3.get(0);
        List<Point2> list4 = this.symbol;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point22, list4.get(2));
        List<Point2> list5 = this.symbol;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point23 = list5.get(0);
        List<Point2> list6 = this.symbol;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point23, list6.get(3));
        List<Point2> list7 = this.symbol;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        // Each tip gets two strokes: tip 1 to 4 and 5, tip 2 to 6 and 7, and tip 3 to 8 and 9.
        Point2 point24 = list7.get(1);
        List<Point2> list8 = this.symbol;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point24, list8.get(4));
        List<Point2> list9 = this.symbol;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point25 = list9.get(1);
        List<Point2> list10 = this.symbol;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point25, list10.get(5));
        List<Point2> list11 = this.symbol;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point26 = list11.get(2);
        List<Point2> list12 = this.symbol;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point26, list12.get(6));
        List<Point2> list13 = this.symbol;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point27 = list13.get(2);
        List<Point2> list14 = this.symbol;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point27, list14.get(7));
        List<Point2> list15 = this.symbol;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point28 = list15.get(3);
        List<Point2> list16 = this.symbol;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point28, list16.get(8));
        List<Point2> list17 = this.symbol;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point29 = list17.get(3);
        List<Point2> list18 = this.symbol;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.drawLine(point29, list18.get(9));
        List<Point2> list19 = this.letters;
        if (list19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        // Points 0 and 1 both join at 2, and point 2 joins to 3, which forms the fork-with-stem
        // mark.
        Point2 point210 = list19.get(0);
        List<Point2> list20 = this.letters;
        if (list20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point210, list20.get(2));
        List<Point2> list21 = this.letters;
        if (list21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Point2 point211 = list21.get(1);
        List<Point2> list22 = this.letters;
        if (list22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point211, list22.get(2));
        List<Point2> list23 = this.letters;
        if (list23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Point2 point212 = list23.get(2);
        List<Point2> list24 = this.letters;
        if (list24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point212, list24.get(3));
        List<Point2> list25 = this.letters;
        if (list25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        // The pairs 4-7 and 5-6 cross as the two diagonals of their box.
        Point2 point213 = list25.get(4);
        List<Point2> list26 = this.letters;
        if (list26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point213, list26.get(7));
        List<Point2> list27 = this.letters;
        if (list27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Point2 point214 = list27.get(5);
        List<Point2> list28 = this.letters;
        if (list28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point214, list28.get(6));
        List<Point2> list29 = this.letters;
        if (list29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        // Three strokes through 8, 9, 10 and 11 form the zigzag. The vertical sides 8-10 and 9-11
        // are never drawn.
        Point2 point215 = list29.get(8);
        List<Point2> list30 = this.letters;
        if (list30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point215, list30.get(9));
        List<Point2> list31 = this.letters;
        if (list31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Point2 point216 = list31.get(9);
        List<Point2> list32 = this.letters;
        if (list32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point216, list32.get(10));
        List<Point2> list33 = this.letters;
        if (list33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Point2 point217 = list33.get(10);
        List<Point2> list34 = this.letters;
        if (list34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        shapeRenderer.drawLine(point217, list34.get(11));
    }

    /**
     * Returns a new list: the base points first, then `symbol`, then `letters`. The copy
     * constructor copies references, so the caller receives the same Point2 objects this graphic
     * draws, and changes to them show up in the outline.
     */
    @Override
    public List<Point2> getModifiablePoints() {
        ArrayList copyList = new ArrayList<>((Collection) super.getModifiablePoints());
        List<Point2> list = this.symbol;
        // The check on `symbol` runs before the check on `letters`. If initPoints never ran, the
        // exception names `symbol`.
        if (list != null) {
            copyList.addAll(list);
            List<Point2> list2 = this.letters;
            if (list2 != null) {
                copyList.addAll(list2);
                return copyList;
            }
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }

    /**
     * The index argument is ignored, so every label shares one position. The x value is the model
     * center's x minus 16, truncated to an int: a center x of 200.7 gives 184.
     */
    @Override
    public int getLabelX(int i) {
        return ((int) getModelCenter().x) - 16;
    }

    /**
     * The y value is the model center's y minus 128, which is 16 more than half the 224 height. A
     * center y of 300 gives 172, just past that edge of the body.
     */
    @Override
    public int getLabelY(int i) {
        return ((int) getModelCenter().y) - 128;
    }
}
