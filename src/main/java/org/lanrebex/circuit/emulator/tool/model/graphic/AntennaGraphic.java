package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import b7.a_2;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import n7.m_2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AntennaModel;
import p7.j_2;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * Single-terminal antenna graphic: a lead stub, a mast and a base line drawn as a triangle.
 */
public final class AntennaGraphic extends BaseComponentGraphic<AntennaModel> {
    private j_2 lead;
    private List<j_2> symbol;

    @Override
    public String getInfo() {
        clearStringBuilder();
        final StringBuilder stringBuilder = this.stringBuilder;
        GeometryUtils.appendTitle(
                resourceResolver,
                ComponentType.ANTENNA,
                null,
                stringBuilder,
                "\n");
        stringBuilder
                .append("I = ")
                .append(NumberFormats.format2Unit("A", mModel.getValue()))
                .append("\n")
                .append("V = ")
                .append(NumberFormats.format2Unit("V", mModel.getElectricValue()));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        j_2 center = getModelCenter();
        // The lead point sits 20 above the center, the same offset as the mast top, symbol.get(0).
        lead = PointFactory.copyOffset(
                center,
                center,
                0,
                -20);

        // Mast top, mast bottom and the two ends of the base line
        symbol = new ArrayList<>();
        center = getModelCenter();
        PointFactory.addOffsetCopyOf(
                center,
                center,
                0,
                -20,
                symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 0, 20, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, -23, 20, symbol);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 23, 20, symbol);
    }

    @Override
    public void pipelineDrawCurrent(a_2 batch) {
        // Dots run from the lead point to the terminal, driven by the model value and the
        // inherited counter.
        drawCurrent(batch, lead,
                mModel.terminals[0].position,
                mModel.getValue(),
                mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(final m_2 shapeRenderer) {
        // The colour is picked from the terminal's current field, not from a voltage.
        setVoltageColor(shapeRenderer,
                getModel().terminals[0].current);
        // The lines go mast top to bottom and mast top to each base end (two diagonals), then
        // along the base.
        shapeRenderer
                .p(
                        symbol.get(0),
                        symbol.get(1)
                );
        shapeRenderer
                .p(
                        symbol.get(0),
                        symbol.get(2)
                );
        shapeRenderer
                .p(
                        symbol.get(0),
                        symbol.get(3)
                );
        shapeRenderer
                .p(
                        symbol.get(2),
                        symbol.get(3)
                );
        // Joins the stub to the terminal. Without this line the symbol floats apart from its
        // connection.
        shapeRenderer
                .p(
                        lead,
                        getModel().terminals[0].position
                );
    }

    @Override
    public List<j_2> getModifiablePoints() {
        final List<j_2> list = new ArrayList<>();
        list.add(lead);
        list.addAll(symbol);
        return list;
    }

    public AntennaGraphic(AntennaModel model) {
        super(model);
    }
}
