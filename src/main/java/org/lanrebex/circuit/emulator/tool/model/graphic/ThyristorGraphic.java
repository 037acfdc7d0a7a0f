/*
 * Draws a thyristor with anode, cathode and gate at terminal indices 0, 1 and 2. initPoints builds
 * the lead, body and plate point lists. pipelineDrawOutline draws each wire and each symbol part
 * in its terminal's voltage color. updateCurrent advances one dot count per terminal, and
 * pipelineDrawCurrent reads those counts to animate each wire separately. getInfo reports the
 * voltage differences between terminal pairs, plus the anode and gate readings and the power.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import graphics.Color2;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.ThyristorModel;

public final class ThyristorGraphic extends BaseComponentGraphic<ThyristorModel> {
    private double anodeCurrentCount;
    private List<Point2> body;
    private double gateCurrentCount;
    private double cathodeCurrentCount;
    private List<Point2> leads;
    private List<Point2> plate;

    public ThyristorGraphic(ThyristorModel model) {
        super(model);
    }

    @Override
    public String getInfo() {
        clearStringBuilder();

        // Name
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.THYRISTOR, null, stringBuilder, "\n");

        stringBuilder
                .append("Vac = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(1))).append("\n")
                .append("Vag = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(2))).append("\n")
                .append("Vgc = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(2) - mModel.getVoltage2(1))).append("\n")
                .append("Ia = "); PointFactory.appendFormatted("A", mModel.terminals[0].voltage, stringBuilder, "\n");
        stringBuilder.append("Ig = "); PointFactory.appendFormatted("A", mModel.terminals[2].voltage, stringBuilder, "\n");
        stringBuilder.append("P = " + NumberFormats.formatAuto("W", mModel.getPower()));

        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        // Later code reads leads at indices 0 to 2, the three body points for the triangle and the
        // two plate points for the cathode bar, so this method must leave leads, body and plate at
        // least that long.
        leads = new ArrayList<Point2>();
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 0, +16, leads);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0, -16, leads);
        body = ValueFormatter.addOffsetPointAndCreateList(getModelCenter(), getModelCenter(), +32, +64, leads);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -16, -16, body);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), +16, -16, body);
        plate = ValueFormatter.addOffsetPointAndCreateList(getModelCenter(), getModelCenter(), 0, +16, body);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -16, +16, plate);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), +16, +16, plate);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The points are returned as leads, then plate, then body, so every list moves together
        // when the caller transforms them.
        final List<Point2> list = new ArrayList<Point2>();
        list.addAll(leads);
        list.addAll(plate);
        list.addAll(body);
        return list;
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        super.pipelineDrawCurrent(batch);
        Point2 p;

        // Gate
        drawCurrent(batch, mModel.terminals[2].position, leads.get(2), mModel.terminals[2].voltage, gateCurrentCount);
        p = leads.get(2);
        drawCurrent(batch, p, leads.get(0), mModel.terminals[2].voltage, gateCurrentCount);

        // Cathode
        drawCurrent(batch, mModel.terminals[1].position, leads.get(0), mModel.terminals[1].voltage, cathodeCurrentCount);

        // Anode
        drawCurrent(batch, mModel.terminals[0].position, leads.get(1), mModel.terminals[0].voltage, anodeCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // The three colors are looked up first and then applied section by section, so each wire
        // and symbol part takes its own terminal's voltage color.
        final Color2 anodeColor = getVoltageColor(mModel.getVoltage2(0));
        final Color2 cathodeColor = getVoltageColor(mModel.getVoltage2(1));
        final Color2 gateColor = getVoltageColor(mModel.getVoltage2(2));

        // Cathode
        setVoltageColor(shapeRenderer, cathodeColor);
        shapeRenderer.line(mModel.terminals[1].position, leads.get(0));
        shapeRenderer.line(plate.get(0), plate.get(1));

        // Anode
        setVoltageColor(shapeRenderer, anodeColor);
        shapeRenderer.line(mModel.terminals[0].position, leads.get(1));
        shapeRenderer.triangle(body.get(0).x, body.get(0).y,
                body.get(1).x, body.get(1).y,
                body.get(2).x, body.get(2).y);

        // Gate
        setVoltageColor(shapeRenderer, gateColor);
        shapeRenderer.line(mModel.terminals[2].position, leads.get(2));
        // The gate bend joins lead 0, the end of the cathode wire, to lead 2.
        shapeRenderer.line(leads.get(0), leads.get(2));
    }

    @Override
    public void updateCurrent() {
        super.updateCurrent();
        // The three counts change only here; pipelineDrawCurrent just reads them, so the dots stay
        // still unless this method runs between frames.
        gateCurrentCount = updateDotCount(mModel.terminals[2].voltage, gateCurrentCount);
        cathodeCurrentCount = updateDotCount(mModel.terminals[1].voltage, cathodeCurrentCount);
        anodeCurrentCount = updateDotCount(mModel.terminals[0].voltage, anodeCurrentCount);
    }
}
