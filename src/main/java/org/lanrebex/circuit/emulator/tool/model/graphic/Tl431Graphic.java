/*
 * Draws a three-terminal TL431 symbol, animates the current at each terminal and builds hover text
 * from terminal 2's current and terminal 1's voltage. initPoints fills the leads, body and plate
 * lists around the model center after the inherited setup. pipelineDrawOutline reads those lists
 * by index, and getModifiablePoints returns them in that order. updateCurrent advances one dot
 * counter per terminal, and pipelineDrawCurrent uses these counters to animate current from the
 * model center to each terminal.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Tl431Model;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class Tl431Graphic extends BaseComponentGraphic<Tl431Model> {

    /**
     * Each terminal keeps its own counter because the three currents differ and are animated
     * separately.
     */
    private double refCurrentCount;
    private double cathodeCurrentCount;
    private double anodeCurrentCount;

    private List<Point2> leads;
    private List<Point2> body;
    private List<Point2> plate;

    @Override
    public String getInfo() {
        clearStringBuilder();
        final StringBuilder stringBuilder = this.stringBuilder;
        GeometryUtils.appendTitle(resourceResolver,
                ComponentType.TL431,
                null,
                stringBuilder,
                "\n");
        stringBuilder
                .append("I = ");
        // The current shown is terminal 2's, passed with unit A and a newline separator so the
        // voltage starts on its own line.
        PointFactory.appendFormatted(
                "A",
                mModel.terminals[2].current,
                stringBuilder,
                "\n");
        stringBuilder
                .append("Vc = ")
                .append(NumberFormats.format2Unit(
                        "V",
                        mModel.terminals[1].voltage));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        super.initPoints();
        // Each point is placed at an offset from the model center
        leads = new ArrayList<>();
        Point2 center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -9.6f, 0, leads);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 0, 16, leads);

        center = getModelCenter();
        body = PointFactory.addOffsetCopyAndNewList(center, center, 0, -16, leads);
        center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -16, -16, body);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 16, -16, body);

        center = getModelCenter();
        plate = PointFactory.addOffsetCopyAndNewList(center, center, 0, 16, body);
        center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, -16, 16, plate);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 16, 16, plate);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 16, 8, plate);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // All three currents animate from the model center rather than from the lead points.
        drawCurrent(batch, getModelCenter(), mModel.terminals[0].position,
                mModel.terminals[0].current, refCurrentCount);
        drawCurrent(batch, getModelCenter(), mModel.terminals[1].position,
                mModel.terminals[1].current, cathodeCurrentCount);
        drawCurrent(batch, getModelCenter(), mModel.terminals[2].position,
                mModel.terminals[2].current, anodeCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        // The colour is set before each group of pairs, so each group follows its own node
        // voltage: terminal 1 for the plate and its lead, then terminal 0, then terminal 2.
        Color color = getVoltageColor(mModel.getVoltage2(1));
        setVoltageColor(shapeRenderer, color);
        shapeRenderer
                .p(
                        plate.get(0),
                        plate.get(1));
        shapeRenderer
                .p(
                        plate.get(1),
                        plate.get(2));
        final Point2 cathodePos = mModel.terminals[1].position;
        shapeRenderer
                .p(
                        cathodePos,
                        leads.get(1));

        color = getVoltageColor(mModel.getVoltage2(0));
        setVoltageColor(shapeRenderer, color);
        final Point2 refPos = mModel.terminals[0].position;
        shapeRenderer
                .p(
                        refPos,
                        leads.get(0));

        color = getVoltageColor(mModel.getVoltage2(2));
        setVoltageColor(shapeRenderer, color);
        final Point2 anodePos = mModel.terminals[2].position;
        shapeRenderer
                .p(
                        anodePos,
                        leads.get(2));

        // The body triangle is drawn after the terminal 2 colour is set, so it takes that colour,
        // and moving this call earlier would change it.
        shapeRenderer.triangle(
                body.get(0).x,
                body.get(0).y,
                body.get(1).x,
                body.get(1).y,
                body.get(2).x,
                body.get(2).y
        );
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> list = new ArrayList<>();
        list.addAll(leads);
        list.addAll(body);
        list.addAll(plate);
        return list;
    }

    @Override
    public void updateCurrent() {
        // Each counter advances from its own terminal's current, and pipelineDrawCurrent reads the
        // results.
        refCurrentCount = updateDotCount(mModel.terminals[0].current,
                refCurrentCount);
        cathodeCurrentCount = updateDotCount(mModel.terminals[1].current,
                cathodeCurrentCount);
        anodeCurrentCount = updateDotCount(mModel.terminals[2].current,
                anodeCurrentCount);
    }

    public Tl431Graphic(Tl431Model model) {
        super(model);
    }

    @Override
    public int getLabelX(int w) {
        // Centers the label 32 units left of the model center: center x 100 and width 20 give 100
        // - 32 - 10 = 58.
        return (int) getModelCenter().x - 32 - w / 2;
    }

    @Override
    public int getLabelY(final int h) {
        // Subtracts 32 plus the full height: center y 100 and height 12 give 56.
        return (int) getModelCenter().y - 32 - h;
    }
}
