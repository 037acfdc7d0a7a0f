/*
 * Renders a three-terminal component from a TriacModel as two parallel plates with a triangle
 * beside each, wires from terminals 1 and 0, and a gate leg toward terminal 2. Its info text lists
 * a voltage difference, three terminal values shown in amps, and power. initPoints fills the
 * leads, body and plate lists, which stay null until then. Each drawing and point accessor reads
 * those lists by index and throws Kotlin's UninitializedPropertyAccessException naming the field
 * if initPoints has not run. updateCurrent advances gateCurrentCount from terminal 2's value, and
 * pipelineDrawCurrent animates the gate dots with it after the base class's own current drawing.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import app.resource.ResourceResolver;
import geometry.GeometryUtils;
import graphics.ValueFormatter;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.Point2;
import graphics.Color2;
import kotlin.jvm.internal.Intrinsics;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriacModel;

public final class TriacGraphic extends BaseComponentGraphic<TriacModel> {
    /**
     * Triangle corners. pipelineDrawOutline uses indices 0-2 for the first triangle and 3-5 for
     * the second, so the list must hold at least six points.
     */
    private List<Point2> body;
    /**
     * Dot phase for the gate leg, kept apart from the base class's count so that the gate dots
     * follow terminal 2's value. It starts at 0.0 and only updateCurrent assigns it.
     */
    private double gateCurrentCount;
    /**
     * Lead points. Index 0 meets terminal 1's wire, 1 meets terminal 0's wire, 2 is where the
     * gate's two strokes join, and 3 is the far end of the gate leg drawn in the outline.
     */
    private List<Point2> leads;
    /**
     * Two plate strokes: points 0-1 on terminal 1's side and points 2-3 on terminal 0's side.
     */
    private List<Point2> plate;

    /**
     * Builds the info text in the shared stringBuilder after clearing it. Each value line ends in
     * a newline except the final power line, and the returned String is a snapshot independent of
     * later builder reuse.
     */
    @Override
    public String getInfo() {
        clearStringBuilder();
        final StringBuilder stringBuilder = this.stringBuilder;
        final ResourceResolver resourceResolver = this.resourceResolver;
        ((TriacModel) mModel).getClass();
        GeometryUtils.appendHeader(resourceResolver, ComponentType.TRIAC, null, stringBuilder, "\n");
        stringBuilder.append("Vd = ");
        final TriacModel mModel = this.mModel;
        // Vd is the voltage at index 0 minus the voltage at mModel.secondTerminal; for example,
        // 5.0 and 1.0 give 4.0 before format2Unit adds the unit. appendLineThenLabel is passed
        // that text, the newline and the "I1 = " label, so no separate append for that label
        // follows.
        ValueFormatter.appendLineThenLabel(stringBuilder, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(mModel.secondTerminal)), "\n", "I1 = ");
        // I1 reads terminal 1 and I2 reads terminal 0, in that order. Each shows the terminal's
        // voltage field formatted with unit A through appendFormatted, which is also passed the
        // builder and the newline.
        PointFactory.appendFormatted("A", ((TriacModel) this.mModel).terminals[1].voltage, stringBuilder, "\n");
        stringBuilder.append("I2 = ");
        PointFactory.appendFormatted("A", ((TriacModel) this.mModel).terminals[0].voltage, stringBuilder, "\n");
        stringBuilder.append("Ig = ");
        // Ig reads terminal 2's voltage field, the same value updateCurrent feeds into the gate
        // dot count.
        PointFactory.appendFormatted("A", ((TriacModel) this.mModel).terminals[2].voltage, stringBuilder, "\n");
        // Power goes last and carries no trailing newline.
        stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", this.mModel.getPower()));
        String txt = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(txt, "toString(...)");
        return txt;
    }

    /**
     * Rebuilds all three point lists from the current model center, first leads, then body, then
     * plate. After this returns, the drawing code needs leads to hold indices 0-3, body 0-5 and
     * plate 0-3, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void initPoints() {
        ArrayList<Point2> arrayList = new ArrayList<>();
        this.leads = arrayList;
        Point2 modelCenter = getModelCenter();
        // Lead 0, at offset (0, 16), and lead 1, at offset (0, -16), lie at the middle of the two
        // plates, whose ends are at x offsets -32 and 32.
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, 0.0f, 16.0f, arrayList);
        List<Point2> list = this.leads;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter2, modelCenter2, 0.0f, -16.0f, list);
        List<Point2> list2 = this.leads;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter3 = getModelCenter();
        // Lead 2, at offset (32, 64), is where the gate stroke from lead 0 ends and the stroke to
        // lead 3 begins.
        GeometryUtils.addPointOffset(modelCenter3, modelCenter3, 32.0f, 64.0f, list2);
        List<Point2> list3 = this.leads;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter4 = getModelCenter();
        // addShape is passed the leads list with the offset (64, 64), and the list it returns
        // becomes body. No other call in this method passes leads a fourth point, yet the drawing
        // reads leads at index 3.
        ArrayList<Point2> addShape = ValueFormatter.addShape(modelCenter4, modelCenter4, 64.0f, 64.0f, list3);
        this.body = addShape;
        Point2 modelCenter5 = getModelCenter();
        // Body points 0 to 2, at offsets (32, 16), (0, 16) and (16, -16), are the first triangle's
        // corners: two on the line of the plate at y 16 and one at y -16.
        PointFactory.addOffsetCopyOf(modelCenter5, modelCenter5, 32.0f, 16.0f, addShape);
        List<Point2> list4 = this.body;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter6 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter6, modelCenter6, 0.0f, 16.0f, list4);
        List<Point2> list5 = this.body;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter7 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter7, modelCenter7, 16.0f, -16.0f, list5);
        List<Point2> list6 = this.body;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter8 = getModelCenter();
        // Body points 3 and 4, at (-32, -16) and (0, -16), are two corners of the second triangle,
        // lying on the line of the other plate.
        GeometryUtils.addPointOffset(modelCenter8, modelCenter8, -32.0f, -16.0f, list6);
        List<Point2> list7 = this.body;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter9 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter9, modelCenter9, 0.0f, -16.0f, list7);
        List<Point2> list8 = this.body;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter10 = getModelCenter();
        // Follows the same pattern as the body step: addShape is passed the body list with the
        // offset (-16, 16) and returns the list kept as plate. It is the last call in this method
        // that receives body, which the drawing reads up to index 5.
        ArrayList<Point2> addShape2 = ValueFormatter.addShape(modelCenter10, modelCenter10, -16.0f, 16.0f, list8);
        this.plate = addShape2;
        Point2 modelCenter11 = getModelCenter();
        // Plate points 0-1, from (-32, 16) to (32, 16), and points 2-3, from (-32, -16) to (32,
        // -16), give two strokes of length 64 at y offsets 16 and -16.
        PointFactory.addOffsetCopyOf(modelCenter11, modelCenter11, -32.0f, 16.0f, addShape2);
        List<Point2> list9 = this.plate;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plate");
            throw null;
        }
        Point2 modelCenter12 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter12, modelCenter12, 32.0f, 16.0f, list9);
        List<Point2> list10 = this.plate;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plate");
            throw null;
        }
        Point2 modelCenter13 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter13, modelCenter13, -32.0f, -16.0f, list10);
        List<Point2> list11 = this.plate;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plate");
            throw null;
        }
        Point2 modelCenter14 = getModelCenter();
        GeometryUtils.addPointOffset(modelCenter14, modelCenter14, 32.0f, -16.0f, list11);
    }

    /**
     * Runs the base class's current drawing first, then the gate's two segments: terminal 2 to
     * lead 2, and lead 2 to lead 0. Both segments use terminal 2's value and the same
     * gateCurrentCount, so they share one phase.
     */
    @Override
    public void pipelineDrawCurrent(final Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        super.pipelineDrawCurrent(batch);
        Point2 point2 = ((TriacModel) this.mModel).terminals[2].position;
        List<Point2> list = this.leads;
        if (list != null) {
            drawCurrent(batch, point2, list.get(2), ((TriacModel) this.mModel).terminals[2].voltage, this.gateCurrentCount);
            List<Point2> list2 = this.leads;
            if (list2 != null) {
                Point2 point22 = list2.get(2);
                List<Point2> list3 = this.leads;
                if (list3 != null) {
                    drawCurrent(batch, point22, list3.get(0), ((TriacModel) this.mModel).terminals[2].voltage, this.gateCurrentCount);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("leads");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
    }

    /**
     * Resolves one color per terminal up front, for indices 0, 1 and 2. It then draws terminal 1's
     * side, the gate leg and terminal 0's side in that order. setVoltageColor changes the
     * renderer's current color, so each p and triangle call uses the color last set before it.
     */
    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        final Color2 voltageColor = this.getVoltageColor(this.mModel.getVoltage2(0));
        Intrinsics.checkNotNullExpressionValue(voltageColor, "getVoltageColor(...)");
        final Color2 voltageColor2 = this.getVoltageColor(this.mModel.getVoltage2(1));
        Intrinsics.checkNotNullExpressionValue(voltageColor2, "getVoltageColor(...)");
        final Color2 voltageColor3 = this.getVoltageColor(this.mModel.getVoltage2(2));
        Intrinsics.checkNotNullExpressionValue(voltageColor3, "getVoltageColor(...)");
        // Terminal 1's color covers its wire to lead 0, plate stroke 0-1, the stroke from lead 0
        // to lead 2, and the first triangle.
        this.setVoltageColor(shapeRenderer, voltageColor2);
        Point2 point2 = ((TriacModel) this.mModel).terminals[1].position;
        List<Point2> list = this.leads;
        if (list != null) {
            shapeRenderer.p(point2, list.get(0));
            List<Point2> list2 = this.plate;
            if (list2 != null) {
                final Point2 point3 = list2.get(0);
                List<Point2> list3 = this.plate;
                if (list3 != null) {
                    shapeRenderer.p(point3, list3.get(1));
                    List<Point2> list4 = this.leads;
                    if (list4 != null) {
                        final Point2 point4 = list4.get(0);
                        List<Point2> list5 = this.leads;
                        if (list5 != null) {
                            shapeRenderer.p(point4, list5.get(2));
                            List<Point2> list6 = this.leads;
                            if (list6 != null) {
                                final Point2 point5 = list6.get(2);
                                List<Point2> list7 = this.leads;
                                if (list7 != null) {
                                    shapeRenderer.p(point5, list7.get(3));
                                    List<Point2> list8 = this.body;
                                    if (list8 != null) {
                                        final float x = list8.get(0).x;
                                        List<Point2> list9 = this.body;
                                        if (list9 != null) {
                                            final float y = list9.get(0).y;
                                            List<Point2> list10 = this.body;
                                            if (list10 != null) {
                                                final float x2 = list10.get(1).x;
                                                List<Point2> list11 = this.body;
                                                if (list11 != null) {
                                                    final float y2 = list11.get(1).y;
                                                    List<Point2> list12 = this.body;
                                                    if (list12 != null) {
                                                        final float x3 = list12.get(2).x;
                                                        List<Point2> list13 = this.body;
                                                        if (list13 != null) {
                                                            // Draws the first triangle from body points 0-2,
                                                            // passed as six floats.
                                                            shapeRenderer.triangle(x, y, x2, y2, x3, list13.get(2).y);
                                                            List<Point2> list14 = this.leads;
                                                            if (list14 != null) {
                                                                final float x4 = list14.get(0).x;
                                                                List<Point2> list15 = this.leads;
                                                                if (list15 != null) {
                                                                    final float y3 = list15.get(0).y;
                                                                    List<Point2> list16 = this.leads;
                                                                    if (list16 != null) {
                                                                        final float x5 = list16.get(2).x;
                                                                        List<Point2> list17 = this.leads;
                                                                        if (list17 != null) {
                                                                            // The lead 0 to lead 2 segment is drawn again with
                                                                            // explicit end colors: terminal 1's at lead 0 and
                                                                            // the gate's at lead 2. Lead 2 to lead 3 then uses
                                                                            // the gate color at both ends.
                                                                            shapeRenderer.line(x4, y3, x5, list17.get(2).y, voltageColor2, voltageColor3);
                                                                            List<Point2> list18 = this.leads;
                                                                            if (list18 != null) {
                                                                                final float x6 = list18.get(2).x;
                                                                                List<Point2> list19 = this.leads;
                                                                                if (list19 != null) {
                                                                                    final float y4 = list19.get(2).y;
                                                                                    List<Point2> list20 = this.leads;
                                                                                    if (list20 != null) {
                                                                                        final float x7 = list20.get(3).x;
                                                                                        List<Point2> list21 = this.leads;
                                                                                        if (list21 != null) {
                                                                                            shapeRenderer.line(x6, y4, x7, list21.get(3).y, voltageColor3, voltageColor3);
                                                                                            // Switches to terminal 0's color for its wire to
                                                                                            // lead 1, plate stroke 2-3, and the second triangle
                                                                                            // from body points 3-5.
                                                                                            this.setVoltageColor(shapeRenderer, voltageColor);
                                                                                            Point2 point6 = ((TriacModel) this.mModel).terminals[0].position;
                                                                                            List<Point2> list22 = this.leads;
                                                                                            if (list22 != null) {
                                                                                                shapeRenderer.p(point6, list22.get(1));
                                                                                                List<Point2> list23 = this.plate;
                                                                                                if (list23 != null) {
                                                                                                    final Point2 point7 = list23.get(2);
                                                                                                    List<Point2> list24 = this.plate;
                                                                                                    if (list24 != null) {
                                                                                                        shapeRenderer.p(point7, list24.get(3));
                                                                                                        List<Point2> list25 = this.body;
                                                                                                        if (list25 != null) {
                                                                                                            final float x8 = list25.get(3).x;
                                                                                                            List<Point2> list26 = this.body;
                                                                                                            if (list26 != null) {
                                                                                                                final float y5 = list26.get(3).y;
                                                                                                                List<Point2> list27 = this.body;
                                                                                                                if (list27 != null) {
                                                                                                                    final float x9 = list27.get(4).x;
                                                                                                                    List<Point2> list28 = this.body;
                                                                                                                    if (list28 != null) {
                                                                                                                        final float y6 = list28.get(4).y;
                                                                                                                        List<Point2> list29 = this.body;
                                                                                                                        if (list29 != null) {
                                                                                                                            final float x10 = list29.get(5).x;
                                                                                                                            List<Point2> list30 = this.body;
                                                                                                                            if (list30 != null) {
                                                                                                                                shapeRenderer.triangle(x8, y5, x9, y6, x10, list30.get(5).y);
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
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("plate");
                                                                                                    throw null;
                                                                                                }
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("plate");
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("leads");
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
                                    Intrinsics.throwUninitializedPropertyAccessException("body");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("leads");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("leads");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("leads");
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
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    /**
     * Calls the base update first, then advances gateCurrentCount by passing terminal 2's value
     * and the previous count to updateDotCount. pipelineDrawCurrent reads the result, so the gate
     * dots move only when this method runs.
     */
    @Override
    public void updateCurrent() {
        super.updateCurrent();
        this.gateCurrentCount = updateDotCount(((TriacModel) this.mModel).terminals[2].voltage, this.gateCurrentCount);
    }

    /**
     * Java requires super(model) to come first, so the base constructor receives the model before
     * this null check runs.
     */
    public TriacGraphic(final TriacModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Positions a label of width i. When rotated, the label is centered on the center x: 100 and
     * 30 give 100 - 15 = 85. Otherwise it ends 41.6 left of the center: 100 - 30 - 41.6 = 28.4,
     * truncated to 28. i / 2 is integer division, so an odd width such as 31 halves to 15.
     */
    @Override
    public int getLabelX(final int i) {
        if (this.isRotated()) {
            return (int) getModelCenter().x - i / 2;
        }
        return (int) (getModelCenter().x - i - 41.6);
    }

    /**
     * When rotated, subtracts i + 32 from the center y: 100 and 30 give 38. Otherwise adds half of
     * i: 100 + 15 = 115. In the first branch the whole expression is cast to int; in the second
     * only the center y is cast before i / 2 is added.
     */
    @Override
    public int getLabelY(final int i) {
        if (this.isRotated()) {
            return (int) (getModelCenter().y - i - 32);
        }
        return (int) getModelCenter().y + i / 2;
    }

    /**
     * Returns a fresh list of leads, then body, then plate, holding the same Point2 objects the
     * drawing reads. It throws UninitializedPropertyAccessException naming the first of these
     * lists that is still null.
     */
    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> arrayList = new ArrayList<>();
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

    /**
     * Fixed width of 80, independent of the model's state.
     */
    @Override
    public int getScopeWidth() {
        return 80;
    }
}
