/*
 * Renders an antenna symbol for a single-terminal model, animates its current and builds hover
 * text from the model's current and voltage. initPoints places the lead and four symbol points at
 * fixed offsets from the model center. pipelineDrawCurrent, pipelineDrawOutline and
 * getModifiablePoints then read those fields, the symbol list by index, so initPoints has to run
 * before any of them.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AntennaModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class AntennaGraphic extends BaseComponentGraphic<AntennaModel> {
    /**
     * Placed at the same offset (0, -20) as the first symbol point, so the lead and the mast top
     * coincide.
     */
    private Point2 lead;
    private List<Point2> symbol;

    @Override
    public String getInfo() {
        // The shared builder is cleared first so text from an earlier call does not carry into
        // this one.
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
        Point2 center = getModelCenter();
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
    public void pipelineDrawCurrent(Batch batch) {
        // The current animation runs between the lead point and terminal 0 and is paced by the
        // inherited mCurrentCount.
        drawCurrent(batch, lead,
                mModel.terminals[0].position,
                mModel.getValue(),
                mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        // The colour follows the terminal's node voltage.
        setVoltageColor(shapeRenderer,
                getModel().terminals[0].voltage);
        // Pairs follow the order built in initPoints: mast top to bottom, top to each base end,
        // then the two base ends.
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
        // The final pair links the lead point to terminal 0's position.
        shapeRenderer
                .p(
                        lead,
                        getModel().terminals[0].position
                );
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> list = new ArrayList<>();
        // Five points come back in a fresh list, the lead first and then the four symbol points in
        // construction order.
        list.add(lead);
        list.addAll(symbol);
        return list;
    }

    public AntennaGraphic(AntennaModel model) {
        super(model);
    }
}
