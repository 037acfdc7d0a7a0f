/*
 * Draws an ohmmeter as a circle holding a curved sign, with two leads to the terminals. It also
 * formats the resistance for the label and the info text, writing positive infinity as ∞.
 * initPoints builds the leads and sign lists relative to the model centre. pipelineDrawOutline and
 * getModifiablePoints read those lists and throw UninitializedPropertyAccessException, naming the
 * field, if initPoints has not run. The label uses an EditableLabelAttribute, and formatLabelValue
 * catches infinite values before the base formatting.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import app.resource.ResourceResolver;
import graphics.ValueFormatter;
import geometry.Point2;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.OhmMeterModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import kotlin.jvm.internal.Intrinsics;
import geometry.GeometryUtils;

public final class OhmMeterGraphic extends BaseComponentGraphic<OhmMeterModel> {
    /**
     * Lead ends beside the circle. pipelineDrawOutline reads index 0 and index 1, so by then this
     * list must hold at least two points.
     */
    private List<Point2> leads;
    /**
     * Points of the sign inside the circle, drawn as connected segments in list order.
     */
    private List<Point2> sign;

    /**
     * Only exact positive infinity gets the ∞ form; for example, an infinite value with unit Ω
     * gives "∞ Ω". Negative infinity, NaN and finite values all go to the base formatter.
     */
    @Override
    public String formatLabelValue(LabelAttribute editableLabelAttribute) {
        Intrinsics.checkNotNullParameter(editableLabelAttribute, "attribute");
        if (editableLabelAttribute.value == Double.POSITIVE_INFINITY) {
            return "∞ " + editableLabelAttribute.unit;
        }
        String formatLabelValue = super.formatLabelValue(editableLabelAttribute);
        Intrinsics.checkNotNullExpressionValue(formatLabelValue, "formatLabelValue(...)");
        return formatLabelValue;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        StringBuilder sb = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");

        // Dereferences mModel, so a null model fails here with NullPointerException before any
        // text is added.
        mModel.getClass();
        // Writes the ohmmeter type line and a newline into the cleared builder.
        GeometryUtils.appendComponentInfo(resourceResolver, ComponentType.OHMMETER, null, sb, "\n");
        StringBuilder append = sb.append("R = ");
        double d = ((OhmMeterModel) this.mModel).resistance;
        String str = "∞ Ω";
        // An infinite reading stays as the fixed text ∞ Ω; any other value, zero included, is
        // scaled by formatAuto.
        if (d != Double.POSITIVE_INFINITY) {
            str = NumberFormats.formatAuto("Ω", d);
        }
        append.append(str);
        String sb2 = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public void initPoints() {
        ArrayList arrayList = new ArrayList<>();
        this.leads = arrayList;
        Point2 center = getModelCenter();
        // The first lead point is requested with offset (0, 20) from the centre.
        PointFactory.addInitialPoint(center, center, 0.0f, 20.0f, arrayList);
        List<Point2> list = this.leads;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 center2 = getModelCenter();
        // leads is passed in with offset (0, -20), and the returned list becomes sign. Every point
        // that follows is appended to it, so sign must be assigned before the checks below read
        // it.
        ArrayList signList = ValueFormatter.addSignPoints(center2, center2, 0.0f, -20.0f, list);
        this.sign = signList;
        Point2 center3 = getModelCenter();
        // The sign offsets start at (-9, -9) and (-2, -9), run along the left side to (0, 11),
        // then follow the mirrored right side back to (2, -9), ending at (9, -9). Order matters
        // because each point is joined to the next.
        PointFactory.addInitialPoint(center3, center3, -9.0f, -9.0f, signList);
        List<Point2> list3 = this.sign;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center4 = getModelCenter();
        GeometryUtils.addPoint(center4, center4, -2.0f, -9.0f, list3);
        List<Point2> list4 = this.sign;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center5 = getModelCenter();
        GeometryUtils.addPoint(center5, center5, -5.0f, -6.0f, list4);
        List<Point2> list5 = this.sign;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center6 = getModelCenter();
        GeometryUtils.addPoint(center6, center6, -8.0f, -2.0f, list5);
        List<Point2> list6 = this.sign;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center7 = getModelCenter();
        GeometryUtils.addPoint(center7, center7, -9.0f, 2.0f, list6);
        List<Point2> list7 = this.sign;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center8 = getModelCenter();
        GeometryUtils.addPoint(center8, center8, -8.0f, 5.0f, list7);
        List<Point2> list8 = this.sign;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center9 = getModelCenter();
        GeometryUtils.addPoint(center9, center9, -6.0f, 8.0f, list8);
        List<Point2> list9 = this.sign;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center10 = getModelCenter();
        GeometryUtils.addPoint(center10, center10, -3.0f, 10.0f, list9);
        List<Point2> list10 = this.sign;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center11 = getModelCenter();
        // (0, 11) is the only point on the axis of symmetry; each offset before it is mirrored in
        // x by an offset after it, for example (-3, 10) and (3, 10).
        GeometryUtils.addPoint(center11, center11, 0.0f, 11.0f, list10);
        List<Point2> list11 = this.sign;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center12 = getModelCenter();
        GeometryUtils.addPoint(center12, center12, 3.0f, 10.0f, list11);
        List<Point2> list12 = this.sign;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center13 = getModelCenter();
        GeometryUtils.addPoint(center13, center13, 6.0f, 8.0f, list12);
        List<Point2> list13 = this.sign;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center14 = getModelCenter();
        GeometryUtils.addPoint(center14, center14, 8.0f, 5.0f, list13);
        List<Point2> list14 = this.sign;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center15 = getModelCenter();
        GeometryUtils.addPoint(center15, center15, 9.0f, 2.0f, list14);
        List<Point2> list15 = this.sign;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center16 = getModelCenter();
        GeometryUtils.addPoint(center16, center16, 8.0f, -2.0f, list15);
        List<Point2> list16 = this.sign;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center17 = getModelCenter();
        GeometryUtils.addPoint(center17, center17, 5.0f, -6.0f, list16);
        List<Point2> list17 = this.sign;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center18 = getModelCenter();
        GeometryUtils.addPoint(center18, center18, 2.0f, -9.0f, list17);
        List<Point2> list18 = this.sign;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Point2 center19 = getModelCenter();
        GeometryUtils.addPoint(center19, center19, 9.0f, -9.0f, list18);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Each lead takes its colour from its own terminal voltage. Terminal 1 joins leads[0] and
        // terminal 0 joins leads[1].
        setVoltageColor(shapeRenderer, ((OhmMeterModel) this.mModel).getVoltage2(1));
        Point2 point2 = ((OhmMeterModel) this.mModel).terminals[1].position;
        List<Point2> list = this.leads;
        if (list != null) {
            shapeRenderer.drawLine(point2, list.get(0));
            setVoltageColor(shapeRenderer, ((OhmMeterModel) this.mModel).getVoltage2(0));
            Point2 point22 = ((OhmMeterModel) this.mModel).terminals[0].position;
            List<Point2> list2 = this.leads;
            if (list2 != null) {
                shapeRenderer.drawLine(point22, list2.get(1));
                // The sign is drawn in the neutral colour, so it does not change with terminal
                // voltages.
                setVoltageColor(shapeRenderer, Colors.NEUTRAL);
                List<Point2> list3 = this.sign;
                if (list3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sign");
                    throw null;
                }
                // Draws size minus one segments between consecutive points; a list with one point
                // or none draws nothing.
                int size = list3.size() - 1;
                for (int i = 0; i < size; i++) {
                    List<Point2> list4 = this.sign;
                    if (list4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sign");
                        throw null;
                    }
                    Point2 point23 = list4.get(i);
                    List<Point2> list5 = this.sign;
                    if (list5 != null) {

                        shapeRenderer.drawLine(point23, list5.get(i + 1));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sign");
                        throw null;
                    }
                }
                // The sign offsets reach at most 11 from the centre, so the sign lies inside this
                // circle of radius 21.333334.
                shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 21.333334f);
                return;
            }
            // Reached only when leads is null on the second read; it throws instead of returning
            // after a partial drawing.
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public EditableLabelAttribute initLabelAttribute() {
        // Label values from this attribute pass through formatLabelValue above, which handles
        // infinite resistance.
        return new EditableLabelAttribute();
    }

    public OhmMeterGraphic(OhmMeterModel ohmMeterModel) {
        super(ohmMeterModel);
        Intrinsics.checkNotNullParameter(ohmMeterModel, "model");
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Builds a new list holding leads first and then sign. It throws, naming the missing
        // field, if initPoints has not run.
        ArrayList arrayList = new ArrayList<>();
        List<Point2> list = this.leads;
        if (list != null) {
            arrayList.addAll(list);
            List<Point2> list2 = this.sign;
            if (list2 != null) {
                arrayList.addAll(list2);
                return arrayList;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }
}
