/*
 * Draws a Schmitt-trigger element: a triangle body with leads to its two terminals and a small
 * symbol inside, each lead coloured by its own terminal's voltage. initPoints fills leads, body
 * and symbol from offsets around the model centre. The drawing and point-listing methods read
 * those lists by fixed index, so initPoints must run first. getInfo reports voltage index 0 as
 * input and index 1 as output, matching the lead colours in pipelineDrawOutline.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.GeometryUtils;
import graphics.ValueFormatter;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.SchmittModel;

public class SchmittGraphic extends BaseComponentGraphic<SchmittModel> {
    private List<Point2> body;
    /**
     * Index 0 joins terminal 1 and index 1 joins terminal 0 in pipelineDrawOutline; subclasses can
     * read it, and setLeads can replace it.
     */
    protected List<Point2> leads;
    private List<Point2> symbol;

    public final List<Point2> getLeads() {
        return leads;
    }

    @Override
    public String getInfo() {
        // Resets the shared builder so text from a previous call is not kept.
        clearStringBuilder();
        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null))
                .append("\n").append("Vi = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0)))
                .append("\n").append("Vo = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(1)));
        var str = stringBuilder.toString();
        return str;
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Current is animated along the output lead only, from leads[0] to terminal 1, using the
        // model's value and the running mCurrentCount.
        drawCurrent(batch, getLeads().get(0), mModel.terminals[1].position, mModel.getValue(), mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        var inputColor = getVoltageColor(mModel.getVoltage2(0));
        var outputColor = getVoltageColor(mModel.getVoltage2(1));

        // Each colour is set just before its line, so the output lead takes the output voltage
        // colour and the input lead the input colour, while the body and symbol stay neutral.
        setVoltageColor(shapeRenderer, outputColor);
        shapeRenderer.line(mModel.terminals[1].position, getLeads().get(0));
        setVoltageColor(shapeRenderer, inputColor);
        shapeRenderer.line(mModel.terminals[0].position, getLeads().get(1));
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        // The triangle uses the first three body points, and the symbol lines use indices 0 to 5,
        // so symbol must hold at least six points.
        shapeRenderer.triangle(body.get(0).x, body.get(0).y, body.get(1).x, body.get(1).y, body.get(2).x, body.get(2).y);
        shapeRenderer.line(symbol.get(0), symbol.get(1));
        shapeRenderer.line(symbol.get(2), symbol.get(3));
        shapeRenderer.line(symbol.get(2), symbol.get(4));
        shapeRenderer.line(symbol.get(1), symbol.get(5));
    }

    @Override
    public void initPoints() {
        // A new list is set each time, so calling initPoints again rebuilds the leads instead of
        // adding to the old ones.
        setLeads(new ArrayList<>());
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0F, 16.0F, getLeads());
        // The returned list becomes body, just as a later call of this kind yields symbol; each
        // earlier list is passed in as the last argument.
        body = ValueFormatter.addOffsetPointAndStartList(getModelCenter(), getModelCenter(), 0.0F, -16.0F, getLeads());
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -16.0F, -16.0F, body);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 16.0F, -16.0F, body);
        symbol = ValueFormatter.addOffsetPointAndStartList(getModelCenter(), getModelCenter(), 0.0F, 16.0F, body);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -5.0F, -13.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -5.0F, -4.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 4.0F, -9.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 4.0F, 1.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -5.0F, -9.0F, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 4.0F, -4.0F, symbol);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A fresh list is built in the order leads, body, symbol, so callers can change it without
        // touching the fields.
        List<Point2> list = new ArrayList<>();
        list.addAll(getLeads());
        list.addAll(body);
        list.addAll(symbol);
        return list;
    }

    public final void setLeads(List<Point2> list) {
        // Replaces the list outright; initPoints calls this before adding lead points.
        leads = list;
    }

    public SchmittGraphic(SchmittModel model) {
        super(model);
    }
}
