/*
 * Draws a chip-style magnetic field sensor and reports its readings. getInfo fills the shared
 * string builder with the chip name, three output voltages and three field components. initPoints
 * places two extra point lists, letter and symbol, relative to an anchor just left of the model
 * center; pipelineDrawOutline draws the chip outline through the superclass and then these two
 * shapes segment by segment, so initPoints must run before drawing or collecting points. Fixed
 * size, collision, corner and label overrides pin the chip's layout, and rotation is turned off.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import app.display.NumberFormats;
import graphics.ValueFormatter;
import geometry.Point2;
import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.MagneticFieldSensorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class MagneticFieldSensorGraphic extends ChipGraphic<MagneticFieldSensorModel> {
    /**
     * Nine points traced as eight segments; null until initPoints.
     */
    private List<Point2> letter;
    /**
     * Four points traced as three segments; null until initPoints.
     */
    private List<Point2> symbol;

    @Override
    public String getInfo() {
        // The builder is shared across calls, so it is cleared first to drop text from the
        // previous call.
        clearStringBuilder();
        StringBuilder sb = this.stringBuilder;
        sb.append(getChipName());
        sb.append("\n");
        sb.append("Vx = ");
        // Outputs 0, 1 and 2 give Vx, Vy and Vz, each shown with a V unit and followed by a
        // newline.
        ValueFormatter.appendValue("V", ((MagneticFieldSensorModel) mModel).outputs[0].current, sb, "\n");
        sb.append("Vy = ");
        ValueFormatter.appendValue("V", ((MagneticFieldSensorModel) mModel).outputs[1].current, sb, "\n");
        sb.append("Vz = ");
        ValueFormatter.appendValue("V", ((MagneticFieldSensorModel) mModel).outputs[2].current, sb, "\n");
        sb.append("X = ");
        ValueFormatter.appendValue("T", ((MagneticFieldSensorModel) mModel).magneticField[0], sb, "\n");
        sb.append("Y = ");
        ValueFormatter.appendValue("T", ((MagneticFieldSensorModel) mModel).magneticField[1], sb, "\n");
        // The Z line goes through formatAuto and appends no newline, so the text ends without a
        // trailing line break.
        sb.append("Z = ").append(NumberFormats.formatAuto("T", ((MagneticFieldSensorModel) mModel).magneticField[2]));
        String sb2 = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public void initPoints() {
        super.initPoints();

        Point2 point = getModelCenter();
        // Every letter and symbol offset is taken from this anchor, which sits -5.3333335 (about
        // -16/3) units in x from the center.
        Point2 addOffsetPoint = PointFactory.copyOffset(point, point, -5.3333335f, 0.0f);
        ArrayList<Point2> letterList = new ArrayList<>();
        letter = letterList;
        // The first point, offset (-12, 1), is built on a copy of the anchor; the arch then
        // reaches y offset -35 and comes back to (18, 1) at the last point.
        Point2 first = new Point2(addOffsetPoint);
        first.add(-12.0f, 1.0f);
        letterList.add(first);
        PointFactory.addOffsetCopy(addOffsetPoint, -12.0f, -24.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, -8.0f, -31.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, -2.0f, -35.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, 7.0f, -35.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, 13.0f, -31.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, 18.0f, -24.0f, letter);
        PointFactory.addOffsetCopy(addOffsetPoint, 18.0f, -24.0f, letter);
        Point2 last = new Point2(addOffsetPoint);
        last.add(18.0f, 1.0f);
        letter.add(last);
        // Symbol offsets from the anchor run (8, 38), (-5, 20), (13, 25), (0, 7), a zigzag on the
        // positive-y side.
        ArrayList<Point2> symbolList = new ArrayList<>();
        symbol = symbolList;
        Point2 start = new Point2(addOffsetPoint);
        start.add(8.0f, 38.0f);
        symbolList.add(start);
        PointFactory.addOffsetCopy(addOffsetPoint, -5.0f, 20.0f, symbol);
        PointFactory.addOffsetCopy(addOffsetPoint, 13.0f, 25.0f, symbol);
        PointFactory.addOffsetCopy(addOffsetPoint, 0.0f, 7.0f, symbol);
    }

    @Override
    public void pipelineDrawOutline(shapes.ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // The superclass outline is drawn before the letter and symbol.
        super.pipelineDrawOutline(shapeRenderer);
        List<Point2> list = this.letter;
        if (list != null) {
            // Fixed indices 0 to 8 need letter to hold at least nine points: the first, seven
            // offset copies and the last.
            shapeRenderer.p(list.get(0), list.get(1));
            shapeRenderer.p(list.get(1), list.get(2));
            shapeRenderer.p(list.get(2), list.get(3));
            shapeRenderer.p(list.get(3), list.get(4));
            shapeRenderer.p(list.get(4), list.get(5));
            shapeRenderer.p(list.get(5), list.get(6));
            shapeRenderer.p(list.get(6), list.get(7));
            shapeRenderer.p(list.get(7), list.get(8));
            List<Point2> list2 = this.symbol;
            if (list2 != null) {
                // Indices 0 to 3 need four symbol points.
                shapeRenderer.p(list2.get(0), list2.get(1));
                shapeRenderer.p(list2.get(1), list2.get(2));
                shapeRenderer.p(list2.get(2), list2.get(3));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("letter");
            throw null;
        }
    }

    public MagneticFieldSensorGraphic(MagneticFieldSensorModel magneticFieldSensorModel) {
        super(magneticFieldSensorModel);
        Intrinsics.checkNotNullParameter(magneticFieldSensorModel, "model");
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        return 224;
    }

    @Override
    public int getCollideWidth() {
        // The collision box is 160 wide by 224 tall, while the drawn width is 128, so collisions
        // reach 32 units beyond the drawn width.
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
    public int getLabelX(int width) {
        // The label ignores the width and height arguments and sits 16 left of and 128 less in y
        // than the center; a center of (200, 300) puts it at (184, 172).
        return ((int) getModelCenter().x) - 16;
    }

    @Override
    public int getLabelY(int height) {
        return ((int) getModelCenter().y) - 128;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Copies the superclass's points into a new list, then appends letter and symbol in that
        // order.
        ArrayList arrayList = new ArrayList<>(super.getModifiablePoints());
        List<Point2> list = this.letter;
        if (list != null) {
            arrayList.addAll(list);
            List<Point2> list2 = this.symbol;
            if (list2 != null) {
                arrayList.addAll(list2);
                return arrayList;
            }
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("letter");
        throw null;
    }

    @Override
    public int getWidth() {
        return 128;
    }
}
