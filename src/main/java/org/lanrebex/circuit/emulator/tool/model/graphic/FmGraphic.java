/*
 * Renders a component whose model is an FmModel as a circle holding two stroked letter glyphs,
 * with a short lead running to terminal 0, and builds its info text from the model's current,
 * voltage and three Hz values. initPoints must run before any drawing or getModifiablePoints call,
 * because it fills lead and letters, which start null. Every later read checks those fields and
 * throws Kotlin's UninitializedPropertyAccessException naming the field if it is still null.
 * pipelineDrawOutline strokes the shape from those points and pipelineDrawCurrent animates dots
 * along the same lead. getModifiablePoints hands out the same Point2 objects, so edits to them
 * move the drawing.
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
import kotlin.jvm.internal.Intrinsics;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.FmModel;

public final class FmGraphic extends BaseComponentGraphic<FmModel> {
    /**
     * End of the inner lead, built from the model center and the offset (0, -20). If that offset
     * is measured from the center, a distance of 20 against the circle radius 21.333334 puts the
     * point just inside the outline.
     */
    private Point2 lead;
    /**
     * Ten glyph points in a fixed order. pipelineDrawOutline addresses them by index 0 to 9, so
     * inserting or reordering points in initPoints changes which strokes connect.
     */
    private List<Point2> letters;

    /**
     * Builds the text in the shared stringBuilder, which is cleared first so an earlier call's
     * text does not carry over. The returned String is a separate snapshot, so later calls that
     * reuse the builder leave it unchanged.
     */
    @Override
    public String getInfo() {
        this.clearStringBuilder();
        final StringBuilder stringBuilder = this.stringBuilder;
        final ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        // Dereferences mModel, so a null model fails here with a NullPointerException before the
        // header is written.
        this.mModel.getClass();
        GeometryUtils.appendHeader(resourceResolver, ComponentType.FM, null, stringBuilder, "\n");
        stringBuilder.append("I = ");
        // The current line reads getValue() and the voltage line below reads getElectricValue().
        // Both pass through format2Unit with their unit symbol.
        stringBuilder.append(NumberFormats.format2Unit("A", this.mModel.getValue()));
        stringBuilder.append("\n");
        stringBuilder.append("Vd = ");
        stringBuilder.append(NumberFormats.format2Unit("V", this.mModel.getElectricValue()));
        stringBuilder.append("\n");
        stringBuilder.append("Cf = ");
        // The carrier and signal lines go through appendUnitValue, which is passed the builder and
        // the newline itself, so no separate newline append follows either of them.
        ValueFormatter.appendUnitValue("Hz", ((FmModel) this.mModel).carrierFrequency, stringBuilder, "\n");
        stringBuilder.append("Sf = ");
        ValueFormatter.appendUnitValue("Hz", ((FmModel) this.mModel).signalFrequency, stringBuilder, "\n");
        // The deviation line comes last and ends without a newline, so the text has no trailing
        // line break. It uses formatAuto rather than format2Unit.
        stringBuilder.append("Df = ").append(NumberFormats.formatAuto("Hz", ((FmModel) this.mModel).deviationFrequency));
        final String toString = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(toString, "toString(...)");
        return toString;
    }

    /**
     * Creates lead and a fresh letters list from the current model center. The previous list is
     * replaced rather than cleared, so the method must run again after the center changes for the
     * drawing to follow.
     */
    @Override
    public void initPoints() {
        final Point2 modelCenter = this.getModelCenter();
        this.lead = PointFactory.copyOffset(modelCenter, modelCenter, 0.0f, -20.0f);
        final ArrayList<Point2> letters = new ArrayList<Point2>();
        this.letters = letters;
        final Point2 modelCenter2 = this.getModelCenter();
        // Point 0, offset (-9, -6), goes in through addOffsetCopyOf. The other nine go through
        // addPointOffset with the same pattern of passing the center twice.
        PointFactory.addOffsetCopyOf(modelCenter2, modelCenter2, -9.0f, -6.0f, letters);
        final List<Point2> letters2 = this.letters;
        // Each step re-reads letters before appending. The field was assigned just above, so this
        // branch does not fire as long as that assignment stays before it.
        if (letters2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter3 = this.getModelCenter();
        // Points 1 and 2, at offsets (-9, 5) and (-3, 5), join point 0 to form the first glyph's
        // upright and top bar. Points 3 and 4, at (-9, 0) and (-5, 0), form its shorter middle
        // bar.
        GeometryUtils.addPointOffset(modelCenter3, modelCenter3, -9.0f, 5.0f, letters2);
        final List<Point2> letters3 = this.letters;
        if (letters3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter4 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter4, modelCenter4, -3.0f, 5.0f, letters3);
        final List<Point2> letters4 = this.letters;
        if (letters4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter5 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter5, modelCenter5, -9.0f, 0.0f, letters4);
        final List<Point2> letters5 = this.letters;
        if (letters5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter6 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter6, modelCenter6, -5.0f, 0.0f, letters5);
        final List<Point2> letters6 = this.letters;
        if (letters6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter7 = this.getModelCenter();
        // Points 5 to 9, at offsets (0, -6), (0, 5), (4, -4), (8, 5) and (8, -6), are joined in
        // sequence as one zigzag polyline for the second glyph.
        GeometryUtils.addPointOffset(modelCenter7, modelCenter7, 0.0f, -6.0f, letters6);
        final List<Point2> letters7 = this.letters;
        if (letters7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter8 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter8, modelCenter8, 0.0f, 5.0f, letters7);
        final List<Point2> letters8 = this.letters;
        if (letters8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter9 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter9, modelCenter9, 4.0f, -4.0f, letters8);
        final List<Point2> letters9 = this.letters;
        if (letters9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter10 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter10, modelCenter10, 8.0f, 5.0f, letters9);
        final List<Point2> letters10 = this.letters;
        if (letters10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        final Point2 modelCenter11 = this.getModelCenter();
        GeometryUtils.addPointOffset(modelCenter11, modelCenter11, 8.0f, -6.0f, letters10);
    }

    /**
     * Animates dots from lead to terminal 0, using the model's getValue() as the current and
     * mCurrentCount as the phase. If lead is null because initPoints has not run, it throws
     * UninitializedPropertyAccessException instead of drawing.
     */
    @Override
    public void pipelineDrawCurrent(final Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        final Point2 lead = this.lead;
        if (lead != null) {
            final FmModel mModel = this.mModel;
            this.drawCurrent(batch, lead, ((FmModel) mModel).terminals[0].position, mModel.getValue(), this.mCurrentCount);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lead");
        throw null;
    }

    /**
     * Draws in a fixed order: a circle of radius 21.333334 around the model center, then seven
     * letter strokes, then the lead wire. The circle and the strokes use whatever color the
     * renderer already holds; only the lead wire is recolored, by terminal 0's voltage.
     */
    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        shapeRenderer.circle(this.getModelCenter().x, this.getModelCenter().y, 21.333334f);
        List<Point2> list = this.letters;
        if (list != null) {
            final Point2 point2 = list.get(0);
            List<Point2> list2 = this.letters;
            if (list2 != null) {
                // Strokes 0-1 and 1-2 share point 1, so the upright and the top bar meet at a
                // corner.
                shapeRenderer.p(point2, list2.get(1));
                List<Point2> list3 = this.letters;
                if (list3 != null) {
                    final Point2 point3 = list3.get(1);
                    List<Point2> list4 = this.letters;
                    if (list4 != null) {
                        shapeRenderer.p(point3, list4.get(2));
                        List<Point2> list5 = this.letters;
                        if (list5 != null) {
                            final Point2 point4 = list5.get(3);
                            List<Point2> list6 = this.letters;
                            if (list6 != null) {
                                // Stroke 3-4 is the middle bar. Its start, at offset (-9, 0), lies
                                // on the upright 0-1, so the bar touches the upright without
                                // sharing a point index.
                                shapeRenderer.p(point4, list6.get(4));
                                List<Point2> list7 = this.letters;
                                if (list7 != null) {
                                    final Point2 point5 = list7.get(5);
                                    List<Point2> list8 = this.letters;
                                    if (list8 != null) {
                                        // Strokes 5-6, 6-7, 7-8 and 8-9 chain through shared
                                        // indices to trace the zigzag. Index 9 is the highest one
                                        // read, so letters must hold at least ten points or get
                                        // throws IndexOutOfBoundsException.
                                        shapeRenderer.p(point5, list8.get(6));
                                        List<Point2> list9 = this.letters;
                                        if (list9 != null) {
                                            final Point2 point6 = list9.get(6);
                                            List<Point2> list10 = this.letters;
                                            if (list10 != null) {
                                                shapeRenderer.p(point6, list10.get(7));
                                                List<Point2> list11 = this.letters;
                                                if (list11 != null) {
                                                    final Point2 point7 = list11.get(7);
                                                    List<Point2> list12 = this.letters;
                                                    if (list12 != null) {
                                                        shapeRenderer.p(point7, list12.get(8));
                                                        List<Point2> list13 = this.letters;
                                                        if (list13 != null) {
                                                            final Point2 point8 = list13.get(8);
                                                            List<Point2> list14 = this.letters;
                                                            if (list14 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("letters");
                                                                throw null;
                                                            }
                                                            shapeRenderer.p(point8, list14.get(9));
                                                            // The color is set only at this point, so it affects
                                                            // the lead wire alone.
                                                            this.setVoltageColor(shapeRenderer, ((FmModel) this.getModel()).terminals[0].voltage);
                                                            final Point2 lead = this.lead;
                                                            if (lead != null) {
                                                                shapeRenderer.p(lead, ((FmModel) this.getModel()).terminals[0].position);
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("lead");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("letters");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("letters");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("letters");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("letters");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("letters");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("letters");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("letters");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("letters");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("letters");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("letters");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("letters");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("letters");
        throw null;
    }

    /**
     * Java requires super(mModel) to come first, so the base constructor receives the model before
     * this null check runs. The check reports the parameter under the name "model".
     */
    public FmGraphic(final FmModel mModel) {
        super(mModel);
        Intrinsics.checkNotNullParameter(mModel, "model");
    }

    /**
     * Returns a new list with lead at index 0 followed by the letters in their order. The list
     * holds the same Point2 objects the drawing reads, so moving an entry moves the drawing, while
     * adding or removing entries leaves the graphic's own fields untouched.
     */
    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> arrayList = new ArrayList<Point2>();
        final Point2 lead = this.lead;
        if (lead != null) {
            arrayList.add(lead);
            List<Point2> letters = this.letters;
            if (letters != null) {
                arrayList.addAll(letters);
                return arrayList;
            }
            Intrinsics.throwUninitializedPropertyAccessException("letters");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lead");
        throw null;
    }
}
