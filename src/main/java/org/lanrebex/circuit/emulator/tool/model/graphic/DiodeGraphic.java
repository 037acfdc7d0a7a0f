/*
 * Draws a diode as two lead segments, a bar and a closed triangle placed around the model centre,
 * and reports its current, voltage drop and power as text. initPoints fills the leads, body and
 * plate lists, and getModifiablePoints and pipelineDrawOutline read those lists by index, so
 * initPoints must run before either of them; until then the lists are null.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Color2;
import app.display.NumberFormats;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public class DiodeGraphic <T extends DiodeModel> extends BaseComponentGraphic <T> {

    /**
     * Lead points; in pipelineDrawOutline, index 0 joins terminal 1 and index 1 joins terminal 0.
     */
    private List <Point2> leads;
    private List <Point2> body;
    private List <Point2> plate;

    public DiodeGraphic (T model) {
        super(model);
    }

    @Override
    public List <Point2> getModifiablePoints () {
        // The list is presized to the combined length so the three addAll calls never grow it, and
        // callers receive the points in the order leads, body, plate.
        final int size = leads.size() + body.size() + plate.size();
        List <Point2> result = new ArrayList <Point2> (size);
        result.addAll(leads);
        result.addAll(body);
        result.addAll(plate);
        return result;
    }

    @Override
    public String getInfo () {
        // stringBuilder is reused across calls, so it is emptied before each report is built.
        clearStringBuilder();
        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null)).append('\n');
        stringBuilder.append("I = ").append(NumberFormats.format2Unit("A", mModel.getValue())).append('\n');
        stringBuilder.append("Vd = ").append(NumberFormats.format2Unit("V", mModel.getElectricValue())).append('\n');
        stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", mModel.getPower()));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints () {
        leads = new ArrayList <Point2>(2);
        PointFactory.createPair(getModelCenter(), getModelCenter(), 0.0f, 16.0f, leads);
        Point2 lowerLead = new Point2(getModelCenter());
        // Offset by -16 on y from the centre, mirroring the +16 passed to createPair above.
        lowerLead.offset(0.0f, -16.0f);
        leads.add(lowerLead);
        body = new ArrayList <Point2>(3);
        PointFactory.createPair(getModelCenter(), getModelCenter(), -16.0f, -16.0f, body);
        GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 16.0f, -16.0f, body);
        // The third body point is 16 units above the centre; it is the apex of the triangle drawn in
        // pipelineDrawOutline.
        Point2 tip = new Point2(getModelCenter());
        tip.offset(0.0f, 16.0f);
        body.add(tip);
        plate = new ArrayList <Point2>(2);
        PointFactory.createPair(getModelCenter(), getModelCenter(), -16.0f, 16.0f, plate);
        GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 16.0f, 16.0f, plate);
    }

    @Override
    public void pipelineDrawOutline (ShapeRenderer shapeRenderer) {
        // Holds the colour for voltage 0 while terminal 1's lead and the bar are drawn in the
        // colour for voltage 1; it is then applied to terminal 0's lead and the triangle.
        Color2 previousColor = getVoltageColor(mModel.getVoltage2(0));
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(1)));
        shapeRenderer.line(mModel.terminals[1].position, leads.get(0));
        shapeRenderer.line(plate.get(0), plate.get(1));
        setVoltageColor(shapeRenderer, previousColor);
        shapeRenderer.line(mModel.terminals[0].position, leads.get(1));
        // The three segments 0→1, 1→2 and 2→0 close the triangle whose apex is body point 2.
        shapeRenderer.line(body.get(0), body.get(1));
        shapeRenderer.line(body.get(1), body.get(2));
        shapeRenderer.line(body.get(2), body.get(0));
    }
}
