/*
 * Draws a frequency meter as a circle with two leads and a three-stroke mark inside, and reports
 * the model's frequency as text. initPoints must run before pipelineDrawOutline or
 * getModifiablePoints, which read the leads and sign lists it builds and throw an
 * uninitialized-property exception while either is null. Every point is an offset from the model
 * center, so the lists follow the center as it was when initPoints last ran. The info line always
 * uses "Hz", while the value label uses the unit carried by its FrequencyProperty.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.display.Colors;
import app.display.NumberFormats;
import app.resource.ResourceResolver;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.FrequencyMeterModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * [Drawer] Frequency meter
 */
public final class FrequencyMeterGraphic extends BaseComponentGraphic<FrequencyMeterModel> {
    /**
     * Lead end points; the outline joins terminal 1 to index 0 and terminal 0 to index 1, so the
     * list needs at least two entries.
     */
    private List<geometry.Point2> leads;
    /**
     * Points of the inner mark; the outline draws strokes 0 to 1, 0 to 2 and 3 to 4, so it needs
     * at least five entries in that order.
     */
    private List<geometry.Point2> sign;

    public FrequencyMeterGraphic(FrequencyMeterModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        ArrayList<geometry.Point2> arrayList = new ArrayList<>();
        leads = arrayList;
        geometry.Point2 modelCenter = getModelCenter();
        // First lead point, 20 units along y from the center; 20 is just under the 21.333334
        // circle radius, so the lead stops inside the circle edge.
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, 0.0f, 20.0f, arrayList);

        List<geometry.Point2> leads;
        leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }

        geometry.Point2 modelCenter2 = getModelCenter();
        // This helper receives the leads list along with the mirrored offset of -20. Its returned
        // list becomes sign, and every later offset in this method goes into that returned list.
        ArrayList signList = common.ValueFormatter.addOffsetAndCreateList(modelCenter2, modelCenter2, 0.0F, -20.0F, leads);
        sign = signList;

        geometry.Point2 modelCenter3 = getModelCenter();
        // With the offsets as written, the mark's points are (-4,8), (-4,-8), (4,8), (2,0) and
        // (-4,0). The strokes are a bar at x = -4, a bar along y = 8 out to x = 4, and a shorter
        // middle bar.
        PointFactory.addOffsetCopyOf(modelCenter3, modelCenter3, -4.0F, 8.0F, signList);

        // From here the local named leads holds the sign list, so these offsets extend sign, not
        // the leads field.
        leads = sign;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 modelCenter4 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter4, modelCenter4, -4.0F, -8.0F, leads);

        leads = sign;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 modelCenter5 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter5, modelCenter5, 4.0F, 8.0F, leads);

        leads = sign;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 modelCenter6 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter6, modelCenter6, 2.0F, 0.0F, leads);

        leads = sign;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 modelCenter7 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter7, modelCenter7, -4.0F, 0.0F, leads);
    }


    @Override
    public void pipelineDrawOutline(shapes.ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");

        List<geometry.Point2> leads;
        // Each lead takes the colour of the value at its own terminal (index 1 first, then index
        // 0), so the two leads can show different voltages.
        setVoltageColor(shapeRenderer, mModel.getValue(1));
        geometry.Point2 terminal1Point = ((FrequencyMeterModel) mModel).terminals[1].point;
        leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }

        shapeRenderer.line(terminal1Point, leads.get(0));

        setVoltageColor(shapeRenderer, mModel.getValue(0));
        geometry.Point2 terminal0Point = ((FrequencyMeterModel) mModel).terminals[0].point;
        leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }

        shapeRenderer.line(terminal0Point, leads.get(1));

        // The mark and the circle use the neutral colour whatever the circuit values are.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);

        List<geometry.Point2> sign;
        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 lineStart1 = sign.get(0);
        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        shapeRenderer.line(lineStart1, sign.get(1));

        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 lineStart2 = sign.get(0);
        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        shapeRenderer.line(lineStart2, sign.get(2));

        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        geometry.Point2 lineStart3 = sign.get(3);
        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        shapeRenderer.line(lineStart3, sign.get(4));

        shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 21.333334F);
    }

    @Override
    public int getValueLabelX(int labelWidth) {
        // Rotated, the label is centred on the meter; otherwise it starts 40 units right of
        // center, past the circle. For center x = 100 and width 31: rotated gives 100 - 15 = 85
        // (integer halving), unrotated 140.
        return isRotated() ? (int) getModelCenter().x - labelWidth / 2 : (int) (getModelCenter().x + 40.0);
    }

    @Override
    public attribute.FrequencyProperty initLabelAttribute() {
        return new attribute.FrequencyProperty();
    }

    @Override
    public String formatLabelValue(attribute.LabelAttribute labelProperty) {
        Intrinsics.checkNotNullParameter(labelProperty, "attribute");
        return NumberFormats.format1Unit(labelProperty.unit, labelProperty.value);
    }

    @Override
    public String getInfo() {
        // stringBuilder is shared, so it is cleared before the name line and the "F = " line are
        // written.
        clearStringBuilder();

        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        util.GeometryUtils.appendComponentName(resourceResolver, ComponentType.FREQUENCY_METER, null, stringBuilder, "\n");
        stringBuilder.append("F = ").append(NumberFormats.format1Unit("Hz", ((FrequencyMeterModel) mModel).frequency));

        String info = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
        return info;
    }

    @Override
    public List<geometry.Point2> getModifiablePoints() {
        ArrayList arrayList = new ArrayList();
        List<geometry.Point2> leads;
        leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }

        // Lead points come before the mark's points; the list is built anew on each call.
        arrayList.addAll(leads);
        List<geometry.Point2> sign;
        sign = this.sign;
        if (sign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
            throw null;
        }

        arrayList.addAll(sign);
        return arrayList;
    }
}
