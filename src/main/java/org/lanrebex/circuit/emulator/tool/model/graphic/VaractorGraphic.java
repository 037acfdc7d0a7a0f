/*
 * Draws a varactor diode symbol and builds its info text from a VaractorModel. initPoints fills
 * the leads, body and plate lists through helper calls given the model center and fixed offsets.
 * pipelineDrawOutline draws terminal 1's lead and two plate lines in terminal 1's color, then
 * terminal 0's lead and a triangle from the first three body points in terminal 0's color.
 * getModifiablePoints returns all three lists joined. Each reader throws
 * UninitializedPropertyAccessException naming the first unset list, so initPoints must run before
 * drawing, listing points or anything that calls them.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaractorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VaractorGraphic extends BaseComponentGraphic<VaractorModel> {
    /**
     * The first three points are the triangle corners drawn in pipelineDrawOutline.
     */
    private List<Point2> body;
    /**
     * Index 0 is joined to terminal 1 and index 1 to terminal 0 when drawing.
     */
    private List<Point2> leads;
    /**
     * Indices 0-1 and 2-3 are drawn as two separate lines, so the list needs at least four points.
     */
    private List<Point2> plate;

    @Override
    public List<Point2> getModifiablePoints() {
        // Points are added in the order leads, body, plate, and the method throws at the first
        // list still null.
        ArrayList arrayList = new ArrayList();
        List<Point2> list = this.leads;
        if (list != null) {
            arrayList.addAll(list);
            List<Point2> list2 = this.body;
            if (list2 != null) {
                arrayList.addAll(list2);
                List<Point2> list3 = this.plate;
                if (list3 != null) {
                    arrayList.addAll(list3);
                    return arrayList;
                }
                Intrinsics.throwUninitializedPropertyAccessException("plate");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        // The title line is written by GeometryUtils.appendTitle with a null second argument and
        // "\n" as the separator.
        GeometryUtils.appendTitle(this.resourceResolver, ((VaractorModel) this.mModel).getComponentType(), (String) null, this.stringBuilder, "\n");

        // Unlike the lines before it, the capacitance line is not followed by a newline, so the
        // text ends right after the value.
        this.stringBuilder
                .append("I = ")
                .append(NumberFormats.format2Unit("A", this.mModel.getValue()))
                .append("\n")
                .append("Vd = ")
                .append(NumberFormats.format2Unit("V", this.mModel.getElectricValue()))
                .append("\n")
                .append("P = ")
                .append(NumberFormats.format2Unit("W", this.mModel.getPower()))
                .append("\n")
                .append("C = ")
                .append(NumberFormats.format2Unit("F", ((VaractorModel) this.mModel).capacitance));
        String stringBuilder = this.stringBuilder.toString();
        // Throws if toString returned null, so callers never receive a null info string.
        Intrinsics.checkNotNullExpressionValue(stringBuilder, "toString(...)");
        return stringBuilder;
    }

    @Override
    public void initPoints() {
        // leads is assigned before the helper call so the null check below always passes on this
        // path.
        List<Point2> arrayList = new ArrayList<>();
        this.leads = arrayList;
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 0.0f, 24.0f, arrayList);

        List<Point2> list = this.leads;
        if (list != null) {
            // body is the list returned by createPointList, which is given offset (0, -16) and the
            // leads list.
            this.body = (List) ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 0.0f, -16.0f, list);

            List<Point2> list2 = this.body;
            if (list2 != null) {
                // The next two calls pass offsets (-16, -16) and (16, -16) with body as the target
                // list.
                PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -16.0f, -16.0f, list2);
                List<Point2> list3 = this.body;
                if (list3 != null) {
                    GeometryUtils.addRelativePoint(getModelCenter(), getModelCenter(), 16.0f, -16.0f, list3);
                    List<Point2> list4 = this.body;
                    if (list4 != null) {
                        // plate is the list returned by createPointList for offset (0, 16), called
                        // with the body list.
                        this.plate = (List) ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 0.0f, 16.0f, list4);

                        List<Point2> list5 = this.plate;
                        if (list5 != null) {
                            // Four more calls pass plate with offsets (-16, 16), (16, 16), (-16,
                            // 24) and (16, 24).
                            PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -16.0f, 16.0f, list5);
                            List<Point2> list6 = this.plate;
                            if (list6 != null) {
                                GeometryUtils.addRelativePoint(getModelCenter(), getModelCenter(), 16.0f, 16.0f, list6);
                                List<Point2> list7 = this.plate;
                                if (list7 != null) {
                                    GeometryUtils.addRelativePoint(getModelCenter(), getModelCenter(), -16.0f, 24.0f, list7);
                                    List<Point2> list8 = this.plate;
                                    if (list8 != null) {
                                        GeometryUtils.addRelativePoint(getModelCenter(), getModelCenter(), 16.0f, 24.0f, list8);
                                        // This return is the only way out without an exception;
                                        // each else branch names the list that was still null.
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("plate");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("plate");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("plate");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("plate");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("body");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("body");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Terminal 0's color is fetched now but applied only after all terminal 1 parts are drawn,
        // because setVoltageColor changes the renderer's current color.
        Color2 voltageColor = getVoltageColor(this.mModel.getVoltage2(0));
        Intrinsics.checkNotNullExpressionValue(voltageColor, "getVoltageColor(...)");
        Color2 voltageColor2 = getVoltageColor(this.mModel.getVoltage2(1));
        Intrinsics.checkNotNullExpressionValue(voltageColor2, "getVoltageColor(...)");
        // Terminal 1's color is set first for its lead and both plate lines.
        setVoltageColor(shapeRenderer, voltageColor2);

        Point2 point2 = ((VaractorModel) this.mModel).terminals[1].point;
        List<Point2> list = this.leads;
        if (list != null) {
            shapeRenderer.drawLine(point2, list.get(0));

            List<Point2> list2 = this.plate;
            if (list2 != null) {
                Point2 point22 = list2.get(0);
                List<Point2> list3 = this.plate;
                if (list3 != null) {
                    // Plate points 0-1 form the first line and 2-3 the second.
                    shapeRenderer.drawLine(point22, list3.get(1));

                    List<Point2> list4 = this.plate;
                    if (list4 != null) {
                        Point2 point23 = list4.get(2);
                        List<Point2> list5 = this.plate;
                        if (list5 != null) {
                            shapeRenderer.drawLine(point23, list5.get(3));
                            setVoltageColor(shapeRenderer, voltageColor);

                            Point2 point24 = ((VaractorModel) this.mModel).terminals[0].point;
                            List<Point2> list6 = this.leads;
                            if (list6 != null) {
                                // Lead index 1, not 0, belongs to terminal 0.
                                shapeRenderer.drawLine(point24, list6.get(1));

                                List<Point2> list7 = this.body;
                                if (list7 != null) {
                                    float f2 = list7.get(0).x;
                                    List<Point2> list8 = this.body;
                                    if (list8 != null) {
                                        float f3 = list8.get(0).y;
                                        List<Point2> list9 = this.body;
                                        if (list9 != null) {
                                            float f4 = list9.get(1).x;
                                            List<Point2> list10 = this.body;
                                            if (list10 != null) {
                                                float f5 = list10.get(1).y;
                                                List<Point2> list11 = this.body;
                                                if (list11 != null) {
                                                    float f6 = list11.get(2).x;
                                                    List<Point2> list12 = this.body;
                                                    if (list12 != null) {
                                                        // The triangle takes its corners from body indices
                                                        // 0, 1 and 2, reading each coordinate separately.
                                                        shapeRenderer.triangle(f2, f3, f4, f5, f6, list12.get(2).y);
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("body");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("body");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("body");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("body");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("body");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("body");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("leads");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("plate");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("plate");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("plate");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("plate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    public VaractorGraphic(VaractorModel varactorModel) {
        super(varactorModel);
    }
}
