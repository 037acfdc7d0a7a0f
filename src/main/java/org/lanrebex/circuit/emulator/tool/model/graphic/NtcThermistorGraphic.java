/*
 * Draws an NTC thermistor as a resistor plus an extra bent stroke. initPoints, pipelineDrawOutline
 * and getModifiablePoints call the ResistorGraphic version first and then add their own points,
 * lines or entries. The model is kept in a typed field as well as passed to the superclass, so
 * getInfo can read thermistor values such as resistance and temperature. The label methods replace
 * the resistor's placement with their own offsets.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import app.display.Colors;
import app.display.NumberFormats;
import graphics.ValueFormatter;
import geometry.GeometryUtils;
import java.util.ArrayList;
import java.util.List;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.NtcThermistorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

/**
 * @see ResistorGraphic
 */
public final class NtcThermistorGraphic
        extends ResistorGraphic {

    /**
     * Same object as the superclass model, held with its NtcThermistorModel type.
     */
    private final NtcThermistorModel model;

    private List<Point2> symbol;

    @Override
    public final void initPoints() {
        // Resistor points are built first. symbol then gets three points at offsets (32, -32),
        // (-32, 0) and (-32, 32) from the center.
        super.initPoints();

        symbol = new ArrayList<>();
        Point2 center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 2 * 16, -2 * 16, symbol);
        center = getModelCenter();
        GeometryUtils.addSegment(center, center, -2 * 16, 0, symbol);
        center = getModelCenter();
        GeometryUtils.addSegment(center, center, -2 * 16, 2 * 16, symbol);
    }

    @Override
    public final void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);

        setVoltageColor(shapeRenderer, Colors.NEUTRAL);

        // Two joined segments through symbol points 0, 1 and 2 form one bent line, drawn in the
        // neutral color after the resistor outline.
        shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
        shapeRenderer.drawLine(symbol.get(1), symbol.get(2));
    }

    /**
     * Unrotated, the label ends 2.6 × 16 = 41.6 units left of center, so center x 300 with width
     * 50 gives 208.4, truncated to 208. When rotated, it is centered horizontally and placed 24
     * units above.
     */
    @Override
    public final int getLabelX(final int subLabelWidth) {
        return isRotated()
                ? (int) getModelCenter().x - subLabelWidth / 2
                : (int) (getModelCenter().x - subLabelWidth - 2.6 * 16);
    }

    @Override
    public final int getLabelY(final int subLabelHeight) {
        return isRotated()
                ? (int) (getModelCenter().y - subLabelHeight - 1.5f * 16)
                : (int) getModelCenter().y + subLabelHeight / 2;
    }

    /**
     * The value label sits 48 units right of center. When rotated, it sits 48 units plus its own
     * height below center.
     */
    @Override
    public final int getValueLabelX(final int subLabelWidth) {
        return isRotated()
                ? (int) getModelCenter().x - subLabelWidth / 2
                : (int) (getModelCenter().x + 3.0 * 16);
    }

    @Override
    public final int getValueLabelY(final int subLabelHeight) {
        return isRotated()
                ? (int) (getModelCenter().y + subLabelHeight + 3.0f * 16)
                : (int) getModelCenter().y + subLabelHeight / 2;
    }

    public final NtcThermistorModel getThermistorModel() {
        return model;
    }

    /**
     * Appends symbol to the list the superclass returns, so that list must accept additions.
     */
    @Override
    public final List<Point2> getModifiablePoints() {
        List<Point2> points = super.getModifiablePoints();
        points.addAll(symbol);
        return points;
    }

    /**
     * Lines come out in the order current, voltage, resistance, power and temperature. Resistance
     * goes through ValueFormatter.appendValue with the newline passed as its last argument.
     */
    @Override
    public final String getInfo() {
        clearStringBuilder();
        GeometryUtils.appendHeader(resourceResolver, ComponentType.NTC_THERMISTOR, null, stringBuilder, "\n");
        stringBuilder.append("I = ");
        stringBuilder.append(NumberFormats.format2Unit("A", model.getValue()));
        stringBuilder.append("\n");

        stringBuilder.append("Vd = ");
        stringBuilder.append(NumberFormats.format2Unit("V", model.getElectricValue()));
        stringBuilder.append("\n");

        stringBuilder.append("R = ");
        ValueFormatter.appendValue("Ω", model.r, stringBuilder, "\n");

        stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", model.getPower())).append("\n")
                .append("T = ").append(NumberFormats.format2Unit("°C", model.temperature));

        return stringBuilder.toString();
    }

    public NtcThermistorGraphic(final NtcThermistorModel model) {
        super(model);
        this.model = model;
    }

}
