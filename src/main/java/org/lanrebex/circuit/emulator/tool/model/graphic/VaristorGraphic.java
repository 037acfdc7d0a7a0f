/*
 * Draws a varistor as the resistor drawing from ResistorGraphic plus a three-segment line across
 * it, and reports its electrical state. A typed VaristorModel reference is kept beside the
 * inherited model so getInfo can read its type, while resistance is read by casting mModel to
 * ResistorModel. initPoints and getModifiablePoints extend the parent's versions, running the
 * parent first and then adding the symbol points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import graphics.ValueFormatter;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import strings.StringUtils;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaristorModel;

public final class VaristorGraphic extends ResistorGraphic {
    /**
     * Same object as the inherited model, kept with its VaristorModel type and set once in the
     * constructor.
     */
    private final VaristorModel model;
    private List<Point2> symbol;

    public final VaristorModel getVaristorModel() {
        return this.model;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        // The VAC line is the model type's enum name with RMS_ before it; R goes through
        // appendWithUnit with a newline ending, so P starts on its own line.
        stringBuilder.append(resourceResolver.formatValue(mModel.dumpType(), null))
                .append("\n").append("VAC = ").append(StringUtils.prefixed("RMS_", model.type.name()))
                .append("\n").append("I = ").append(NumberFormats.format2Unit("A", mModel.getValue()))
                .append("\n").append("Vd = ").append(NumberFormats.format2Unit("V", mModel.getElectricValue()))
                .append("\n").append("R = ");
        ValueFormatter.appendWithUnit("Ω", ((ResistorModel) mModel).r, stringBuilder, "\n");
        stringBuilder.append("P = ").append(NumberFormats.formatAuto("W", mModel.getPower()));
        var str = stringBuilder.toString();
        return str;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // The neutral colour is set after the resistor is drawn, so the symbol does not take a
        // voltage colour.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        shapeRenderer.line(symbol.get(0), symbol.get(1));
        shapeRenderer.line(symbol.get(1), symbol.get(2));
        shapeRenderer.line(symbol.get(2), symbol.get(3));
    }

    @Override
    public void initPoints() {
        super.initPoints();
        symbol = new ArrayList<>();
        // Offsets (-24,48), (-24,32), (24,-32) and (24,-48) are joined in order: a short stroke, a
        // long diagonal across the centre, then another short stroke.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -24.0F, 48.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -24.0F, 32.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 24.0F, -32.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 24.0F, -48.0F, symbol);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Symbol points are appended to the list super returns, so that list has to accept
        // additions.
        final List<Point2> points = super.getModifiablePoints();
        points.addAll(symbol);
        return points;
    }

    public VaristorGraphic(final VaristorModel varistorModel) {
        super(varistorModel);
        this.model = varistorModel;
    }
}
