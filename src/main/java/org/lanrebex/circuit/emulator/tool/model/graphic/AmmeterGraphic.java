/*
 * Draws a two-terminal ammeter symbol and builds its label and info text. initPoints must run
 * before drawing or getModifiablePoints, since it fills the leads and sign lists they read.
 * pipelineDrawOutline joins each model terminal to a lead in that terminal's voltage colour, then
 * draws the sign strokes and a surrounding circle in the neutral colour. The label and info text
 * add a prefix from the model's mathMode when it is not NONE.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AmmeterModel;
import app.display.Colors;
import app.display.NumberFormats;
import attribute.DefaultLabelAttribute;
import attribute.LabelAttribute;
import geometry.Point2;
import app.paint.SharedUtils;
import app.scene.Prefix;
import shapes.ShapeRenderer;
import app.util.GraphicUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class AmmeterGraphic
        extends BaseComponentGraphic<AmmeterModel> {
    public AmmeterGraphic(AmmeterModel ammeterModel) {
        super(ammeterModel);
    }

    @Override
    public DefaultLabelAttribute initLabelAttribute() {
        return new DefaultLabelAttribute();
    }

    /**
     * Rebuilds both point lists from the current model centre, so each call replaces earlier
     * points rather than appending to them.
     */
    @Override
    public void initPoints() {
        leads = new ArrayList<>();
        Point2 modelCenter = getModelCenter();
        // First lead, offset (0, 20) from the centre, becomes leads index 0.
        PointFactory.addOffsetPoint(modelCenter, modelCenter, 0.0F, 20.0F, leads);

        // adds the second lead, then starts the list of sign points
        Point2 secondLeadCenter = getModelCenter();
        ArrayList<Point2> signPoints = SharedUtils.addOffsetPointAndNewList(
                secondLeadCenter, secondLeadCenter, 0.0F, -20.0F, leads);
        sign = signPoints;
        Point2 signCenter = getModelCenter();
        // Sign points are read by index in pipelineDrawOutline: 0, 1 and 2 form two joined strokes
        // through offsets (-8,-8), (0,8) and (8,-8).
        PointFactory.addOffsetPoint(signCenter, signCenter, -8.0F, -8.0F, signPoints);
        Point2 bottomCenter = getModelCenter();
        GraphicUtils.addOffsetPoint(bottomCenter, bottomCenter, 0.0F, 8.0F, sign);
        Point2 rightCenter = getModelCenter();
        GraphicUtils.addOffsetPoint(rightCenter, rightCenter, 8.0F, -8.0F, sign);
        Point2 barLeftCenter = getModelCenter();
        // Points 3 and 4 form a bar at offsets ±16/3 (about ±5.33) on the centre line.
        GraphicUtils.addOffsetPoint(barLeftCenter, barLeftCenter, -16f / 3, 0.0F, sign);
        Point2 barRightCenter = getModelCenter();
        GraphicUtils.addOffsetPoint(barRightCenter, barRightCenter, 16f / 3, 0.0F, sign);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Terminal 1 connects to leads index 0 and terminal 0 to index 1, each line coloured by
        // that terminal's voltage.
        setVoltageColor(shapeRenderer, mModel.getVoltage2(1));
        shapeRenderer.line(mModel.terminals[1].point, leads.get(0));

        setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
        shapeRenderer.line(mModel.terminals[0].point, leads.get(1));

        setVoltageColor(shapeRenderer, Colors.NEUTRAL);

        shapeRenderer.line(sign.get(0), sign.get(1));
        shapeRenderer.line(sign.get(1), sign.get(2));
        shapeRenderer.line(sign.get(3), sign.get(4));

        // Radius 16/3 × 4 = 64/3, about 21.3, so the circle encloses the ±8 sign points.
        shapeRenderer.circle(getModelCenter().x,
                getModelCenter().y, 16f / 3 * 4);
    }

    @Override
    public String formatLabelValue(LabelAttribute attribute) {
        String value = super.formatLabelValue(attribute);
        // With mathMode NONE the base text is returned unchanged; otherwise the upper-cased suffix
        // for that mode and ": " go in front of it.
        if (getModel().mathMode != Prefix.NONE) {
            String prefix = NumberFormats
                    .statSuffix("", getModel().mathMode)
                    .toUpperCase(Locale.ROOT);
            value = prefix + ": " + value;
        }
        return value;
    }

    @Override
    public int getValueLabelX(int width) {
        // Rotated, the label is centred on the symbol: width 40 at centre x 100 gives 80.
        // Otherwise it starts 43.2 to the right of the centre, giving 143.
        return isRotated() ? (int) getModelCenter().x - width / 2
                : (int) (getModelCenter().x + 43.2);
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        GraphicUtils.appendComponentName(resourceResolver,
                ComponentType.AMMETER, null, stringBuilder, "\n");
        // The current line uses the mode-dependent suffix of "I" and the model's computed reading
        // in amperes.
        stringBuilder.append(NumberFormats
                .statSuffix("I", getModel().mathMode)).append(" = ")
                .append(NumberFormats.format2Unit("A",
                        mModel.computeReading()));
        return stringBuilder.toString();
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Leads come first, then sign points, in a new list; the Point2 objects themselves are
        // shared with this graphic.
        List<Point2> modifiablePoints = new ArrayList<>();
        modifiablePoints.addAll(leads);
        modifiablePoints.addAll(sign);
        return modifiablePoints;
    }

    private List<Point2> leads;
    private List<Point2> sign;
}
