/*
 * Draws a bipolar transistor symbol from three point lists built around the model centre, animates
 * current dots along its three leads, and lists gain, currents and terminal voltage differences as
 * text. initPoints must run first because getModifiablePoints, pipelineDrawCurrent and
 * pipelineDrawOutline read the lists by index. updateCurrent advances three dot counters kept in
 * fields, and pipelineDrawCurrent draws with those counters, so the animation carries over between
 * frames.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.TransistorModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public class TransistorGraphic<T extends TransistorModel> extends BaseComponentGraphic <T> {

    private List<Point2> leads;
    private List<Point2> plate;
    private List<Point2> arrow;

    /**
     * Dot animation counters. Terminal 0 uses mBaseCurrCount with emitterCurrent, terminal 1 uses
     * mCollCurrCount with collectorCurrent, and terminal 2 uses mEmitterCurrCount with
     * baseCurrent.
     */
    private double mBaseCurrCount;
    private double mCollCurrCount;
    private double mEmitterCurrCount;

    public TransistorGraphic (T model) {
        super(model);
    }

    @Override
    public boolean canFlip () {
        return true;
    }

    @Override
    public String getInfo () {
        clearStringBuilder();
        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null)).append('\n');
        stringBuilder.append("\u03B2 = ").append(NumberFormats.format0Unit("", mModel.beta));

        // numbers is the same object as stringBuilder, so everything appended below ends up in the
        // returned text.
        StringBuilder numbers = stringBuilder;
        numbers.append('\n');
        numbers.append("Ic = ");
        PointFactory.appendUnitValue("A", mModel.collectorCurrent, numbers, "\n");
        numbers.append("Ib = ");
        PointFactory.appendUnitValue("A", mModel.emitterCurrent, numbers, "\n");
        numbers.append("Vbe = ");
        // Each voltage is a difference of terminal voltages: Vbe is 0 minus 2, Vbc is 0 minus 1
        // and Vce is 1 minus 2. With 0.7 V at 0, 0.2 V at 1 and 0 V at 2, they read 0.7, 0.5 and
        // 0.2 V.
        ValueFormatter.appendValueLine(numbers, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(2)), "\n", "Vbc = ");
        ValueFormatter.appendValueLine(numbers, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(1)), "\n", "Vce = ");
        numbers.append(NumberFormats.format2Unit("V", mModel.getVoltage2(1) - mModel.getVoltage2(2)));
        return stringBuilder.toString();
    }

    @Override
    public List<Point2> getModifiablePoints () {
        final int size = leads.size() + plate.size() + arrow.size();
        List<Point2> result = new ArrayList<Point2>(size);
        result.addAll(leads);
        result.addAll(plate);
        result.addAll(arrow);
        return result;
    }

    @Override
    public void initPoints () {
        // Only ComponentType.NPN takes the NPN layout; every other type uses the else branches.
        boolean npn = mModel.getComponentType() == ComponentType.NPN;
        leads = new ArrayList<Point2>(3);
        leads.add(new Point2(getModelCenter()));
        // The same two offsets are passed in swapped order, so leads 1 and 2 trade sides between
        // NPN and the other layout.
        if (npn) {
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 0, 10, leads);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 0, -10, leads);
        } else {
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 0, -10, leads);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 0, 10, leads);
        }
        plate = new ArrayList<Point2>(2);
        PointFactory.createPair(getModelCenter(), getModelCenter(), 0, 32.0f, plate);
        Point2 plateEnd = new Point2(getModelCenter());
        plateEnd.offset(0, -32.0f);
        plate.add(plateEnd);
        arrow = new ArrayList<Point2>(3);
        // The arrowhead points differ per type; pipelineDrawOutline joins them 0→1→2 as two open
        // segments rather than a closed triangle.
        if (npn) {
            PointFactory.createPair(getModelCenter(), getModelCenter(), 14.72f, -27.52f, arrow);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 28.16f, -29.44f, arrow);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 21.76f, -16.0f, arrow);
        } else {
            PointFactory.createPair(getModelCenter(), getModelCenter(), 12.8f, 9.6f, arrow);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 0, 9.6f, arrow);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(), 6.4f, 22.4f, arrow);
        }
    }

    @Override
    public void updateCurrent () {
        // Each counter is advanced from its stored value by the negated current, while
        // pipelineDrawCurrent passes the current without negation.
        mBaseCurrCount = updateDotCount(-mModel.emitterCurrent, mBaseCurrCount);
        mCollCurrCount = updateDotCount(-mModel.collectorCurrent, mCollCurrCount);
        mEmitterCurrCount = updateDotCount(-mModel.baseCurrent, mEmitterCurrCount);
    }

    @Override
    public void pipelineDrawCurrent (Batch batch) {
        drawCurrent(batch, leads.get(0), mModel.terminals[0].position, mModel.emitterCurrent, mBaseCurrCount);
        drawCurrent(batch, leads.get(1), mModel.terminals[1].position, mModel.collectorCurrent, mCollCurrCount);
        drawCurrent(batch, leads.get(2), mModel.terminals[2].position, mModel.baseCurrent, mEmitterCurrCount);
    }

    @Override
    public void pipelineDrawOutline (ShapeRenderer shapeRenderer) {
        // draw shape
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(1)));
        shapeRenderer.line(mModel.terminals[1].position, leads.get(1));
        // Terminal 2's voltage colours its lead and the arrowhead. Terminal 0's voltage colours
        // its lead and the plate, and that colour stays set on the renderer when the method
        // returns.
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(2)));
        shapeRenderer.line(mModel.terminals[2].position, leads.get(2));
        shapeRenderer.line(arrow.get(0), arrow.get(1));
        shapeRenderer.line(arrow.get(1), arrow.get(2));
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(0)));
        shapeRenderer.line(mModel.terminals[0].position, leads.get(0));
        shapeRenderer.line(plate.get(0), plate.get(1));
    }

    @Override
    public int getCollideHeight () {
        return 96;
    }

    @Override
    public int getScopeWidth () {
        return 64;
    }

    @Override
    public int getScopeHeight () {
        return 96;
    }

    @Override
    public int getLabelX (int labelWidth) {
        // Uses integer arithmetic: with width 64 and labelWidth 40, 2*64/3 is 42, so x = centre.x
        // - 42 - 20.
        return (int)getModelCenter().x - 2 * getWidth() / 3 - labelWidth / 2;
    }

    @Override
    public int getLabelY (int labelHeight) {
        // The cast is applied after adding labelHeight / 2, which already truncates. A height of
        // 96 and a label height of 15 give y = centre.y - 64 + 7.
        return (int)(getModelCenter().y - 2 * getHeight() / 3 + labelHeight / 2);
    }
}
