/*
 * Draws a voltmeter as a circle holding a "V" sign, with two vertical leads, and builds its label
 * and info text from the model's math mode and reading. initPoints places the lead and sign points
 * relative to the model center. pipelineDrawOutline then colors each lead by its terminal's
 * voltage and draws the sign and circle in a neutral color. getModifiablePoints exposes only these
 * lead and sign points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import attribute.AmplitudeProperty;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltmeterModel;
import org.jetbrains.annotations.NotNull;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import app.scene.Prefix;
import shape.PointListFactory;
import geometry.GeometryUtils;

public final class VoltmeterGraphic extends BaseComponentGraphic<VoltmeterModel> {
    /**
     * Lead end points: index 0 at offset (0, 20), index 1 at offset (0, -20).
     */
    private List<Point2> leads;
    /**
     * Sign points in drawing order; indices 0 to 2 form the two strokes of the V.
     */
    private List<Point2> sign;

    @Override
    public String formatLabelValue(@NotNull final LabelAttribute attribute) {
        var value = super.formatLabelValue(attribute);
        // When a math mode is set, the label gains an upper-case mode prefix, giving "MODE:
        // value"; with Prefix.NONE the parent's text is returned unchanged.
        if (getModel().mathMode != Prefix.NONE) {
            final var mode = NumberFormats.statSuffix("", getModel().mathMode)
                    .toUpperCase(Locale.ROOT);
            value = mode + ": " + value;
        }
        return value;
    }

    @Override
    public String getInfo() {
        // The shared builder is cleared first so text from an earlier call does not carry over.
        clearStringBuilder();
        GeometryUtils.appendComponentInfo(
                resourceResolver,
                ComponentType.VOLTMETER,
                null,
                stringBuilder, "\n"
        );
        // The last part is the mode-suffixed "V" symbol, then " = ", then the model reading
        // auto-formatted in volts.
        stringBuilder.append(NumberFormats.statSuffix("V", getModel().mathMode))
                .append(" = ")
                .append(NumberFormats.formatAuto("V", mModel.getReading()));
        return stringBuilder.toString();
    }

    @Override
    public int getValueLabelX(final int width) {
        // When rotated, the label is centered horizontally on the component; otherwise it starts
        // 43.2 right of center, clear of the circle of radius about 21.33.
        return isRotated() ? (int) getModelCenter().x - width / 2 :
                (int) (getModelCenter().x + 43.2);
    }

    @Override
    public void initPoints() {
        leads = new ArrayList<>();
        var center = getModelCenter();
        PointFactory.addPoint(center, center, 0, 20, leads);
        center = getModelCenter();
        sign = PointListFactory.addPoints(center, center, 0, -20, leads);
        // "V" sign drawn inside the circle
        center = getModelCenter();
        PointFactory.addPoint(center, center, -8, 8, sign);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 0, -8, sign);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 8, 8, sign);
    }

    @Override
    public void pipelineDrawOutline(@NotNull final ShapeRenderer shapeRenderer) {
        // Terminal 1 joins the lead point at (0, 20) and terminal 0 joins the one at (0, -20),
        // each colored by that terminal's voltage.
        setVoltageColor(shapeRenderer, mModel.getVoltage2(1));
        shapeRenderer.drawLine(mModel.terminals[1].point, leads.get(0));
        setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
        shapeRenderer.drawLine(mModel.terminals[0].point, leads.get(1));
        // The color is reset to neutral so the sign and circle do not keep the last terminal's
        // voltage color.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        shapeRenderer.drawLine(sign.get(0), sign.get(1));
        shapeRenderer.drawLine(sign.get(1), sign.get(2));
        // With a radius of about 21.33, the lead ends at distance 20 from center fall just inside
        // the circle.
        shapeRenderer.circle(
                getModelCenter().x,
                getModelCenter().y,
                21.333334F
        );
    }

    public VoltmeterGraphic(@NotNull final VoltmeterModel model) {
        super(model);
    }

    @Override
    public AmplitudeProperty initLabelAttribute() {
        return new AmplitudeProperty();
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // No parent points are included; the list holds the leads first, then the sign points.
        final var points = new ArrayList<Point2>();
        points.addAll(leads);
        points.addAll(sign);
        return points;
    }
}
