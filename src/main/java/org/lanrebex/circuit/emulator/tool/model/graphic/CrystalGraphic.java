/*
 * Draws a crystal component. initPoints builds three point lists offset from the model center,
 * pipelineDrawOutline draws from those lists, and the label methods place text around the same
 * center. Leads and plates are colored by the voltages at terminals 0 and 1, while the outline
 * built from symbol is drawn in a neutral color. initPoints must run before drawing or before
 * getModifiablePoints, because both read the lists it fills.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import attribute.FrequencyComponent;
import app.display.Colors;
import app.display.NumberFormats;
import graphics.ValueFormatter;
import geometry.GeometryUtils;
import java.util.ArrayList;
import java.util.List;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.CrystalModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class CrystalGraphic
        extends BaseComponentGraphic<CrystalModel> {

    /**
     * pipelineDrawOutline reads entries 0–1 of leads and entries 0–3 of plates and symbol, so
     * initPoints must leave at least that many points in each list.
     */
    private List<Point2> leads;
    private List<Point2> plates;
    private List<Point2> symbol;

    @Override
    public final void initPoints() {
        // The offsets used below are ±16 vertically, then ±24 by ±16, then ±24 by ±11.2. The
        // center is fetched again before every call rather than reused.
        leads = new ArrayList<>();

        Point2 center = getModelCenter();

        PointFactory.addOffsetCopyOf(center, center, 0, -16, leads);

        center = getModelCenter();
        plates = ValueFormatter.createPoints(center, center, 0, 16, leads);

        center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -24, -16, plates);

        center = getModelCenter();
        GeometryUtils.addSegment(center, center, 24, -16, plates);

        center = getModelCenter();
        GeometryUtils.addSegment(center, center, -24, 16, plates);

        center = getModelCenter();
        symbol = ValueFormatter.createPoints(center, center, 24, 16, plates);

        center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -24, -11.2f, symbol);

        center = getModelCenter();
        GeometryUtils.addSegment(center, center, 24, -11.2f, symbol);

        center = getModelCenter();
        GeometryUtils.addSegment(center, center, -24, 11.2f, symbol);

        center = getModelCenter();
        GeometryUtils.addSegment(center, center, 24, 11.2f, symbol);
    }

    /**
     * Each half is drawn in the color of its own terminal's voltage. The neutral color is set only
     * after both halves are drawn.
     */
    @Override
    public final void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, getModel().getVoltage2(0));
        shapeRenderer.drawLine(getModel().terminals[0].position, leads.get(0));
        shapeRenderer.drawLine(plates.get(0), plates.get(1));

        setVoltageColor(shapeRenderer, getModel().getVoltage2(1));

        shapeRenderer.drawLine(getModel().terminals[1].position, leads.get(1));
        shapeRenderer.drawLine(plates.get(2), plates.get(3));

        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        // Segments 0–1, 2–3, 0–2 and 1–3 join four points pairwise into a closed four-sided
        // outline.
        shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
        shapeRenderer.drawLine(symbol.get(2), symbol.get(3));
        shapeRenderer.drawLine(symbol.get(0), symbol.get(2));
        shapeRenderer.drawLine(symbol.get(1), symbol.get(3));
    }

    /**
     * Unrotated, the label ends 2.2 × 16 = 35.2 units left of center. With center x 200 and width
     * 40 it starts at 124.8, truncated to 124. When rotated, it is centered horizontally and
     * placed 32 units above.
     */
    @Override
    public final int getLabelX(final int subLabelWidth) {
        return isRotated()
                ? (int) getModelCenter().x - subLabelWidth / 2
                : (int) (getModelCenter().x - subLabelWidth - 2.2 * 16);
    }

    @Override
    public final int getLabelY(final int subLabelHeight) {
        return isRotated()
                ? (int) (getModelCenter().y - subLabelHeight - 2 * 16)
                : (int) getModelCenter().y + subLabelHeight / 2;
    }

    /**
     * The value label sits 2.6 × 16 = 41.6 units right of center. When rotated, it sits 41.6 units
     * plus the label height below center.
     */
    @Override
    public final int getValueLabelX(final int subLabelWidth) {
        return isRotated()
                ? (int) getModelCenter().x - subLabelWidth / 2
                : (int) (getModelCenter().x + 2.6 * 16);
    }

    @Override
    public final int getValueLabelY(final int subLabelHeight) {
        return isRotated()
                ? (int) (getModelCenter().y + subLabelHeight + 2.6 * 16)
                : (int) getModelCenter().y + subLabelHeight / 2;
    }

    @Override
    public final FrequencyComponent initLabelAttribute() {
        return new FrequencyComponent();
    }

    /**
     * Builds a new list on every call in the order leads, plates, symbol. The Point2 objects it
     * holds are the same ones used for drawing.
     */
    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> points = new ArrayList<>();
        points.addAll(leads);
        points.addAll(plates);
        points.addAll(symbol);
        return points;
    }

    /**
     * Clears the shared stringBuilder first so text from an earlier call does not carry over, then
     * writes the header and the frequency in hertz.
     */
    @Override
    public final String getInfo() {
        clearStringBuilder();
        GeometryUtils.appendHeader(resourceResolver, ComponentType.CRYSTAL, null, stringBuilder, "\n");
        stringBuilder.append("F = ").append(NumberFormats.format2Unit("Hz", mModel.frequency));
        return stringBuilder.toString();
    }

    public CrystalGraphic(final CrystalModel model) {
        super(model);
    }

}
