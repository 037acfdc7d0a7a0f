/*
 * Draws and drives a clickable logic input: a lead line to the terminal plus an "H" or "L" letter
 * chosen by the model's position3 flag, which toggle flips on each touch release. initPoints must
 * run before drawing or point queries, since pipelineDrawOutline reads fixed indexes of the letter
 * lists and getMovablePoints copies them. getInfo reports the component name with the high and low
 * voltages.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import graphics.ValueFormatter;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import touch.TouchType;
import touch.Touchable;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.LogicInputModel;

public final class LogicInputGraphic extends BaseComponentGraphic<LogicInputModel> implements Touchable {

    private List<Point2> hLetter;
    private List<Point2> lLetter;
    private Point2 lead;

    /**
     * Both voltages go into the shared stringBuilder, which is cleared first, so the returned text
     * holds only this component's info.
     */
    @Override
    public String getInfo() {
        clearStringBuilder();

        GeometryUtils.appendComponentName(resourceResolver, ComponentType.LOGIC_INPUT, null, stringBuilder, "\n");
        stringBuilder.append("Vh = ");
        ValueFormatter.appendValue("V", mModel.highValue, stringBuilder, "\n");
        stringBuilder.append("Vl = ").append(NumberFormats.formatAuto("V", mModel.lowValue));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        // The lead sits 32 units right of the model center; it is the start of the wire drawn to
        // terminal 0.
        lead = PointFactory.copyOffset(getModelCenter(), getModelCenter(), 32, 0);

        // End points of the strokes drawing the "H" and "L" state letters
        hLetter = new ArrayList<>();
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -14, 20, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -14, -20, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), +14, 20, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), +14, -20, hLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -14, 0, hLetter);
        // Drawing reads six points from hLetter (three strokes as pairs 0-1, 2-3, 4-5) and three
        // from lLetter (a two-segment polyline), so the order in which points are added here fixes
        // which strokes appear.
        lLetter = ValueFormatter.addOffsetPointAndNewList(getModelCenter(), getModelCenter(),  14, -0.0f, hLetter);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -10, 20, lLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -10, -20, lLetter);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(),  13, -20, lLetter);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Current dots move along the lead-to-terminal segment, driven by the model value and the
        // running mCurrentCount.
        drawCurrent(batch, lead, mModel.terminals[0].point, mModel.getValue(), mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, getModel().terminals[0].current);
        shapeRenderer.p(lead, getModel().terminals[0].point);
        setVoltageColor(shapeRenderer, Color2.DEFAULT);

        // position3 == 0 draws the L (low) letter; any other value draws the H.
        if (mModel.position3 == 0) {
            shapeRenderer.p(lLetter.get(0), lLetter.get(1));
            shapeRenderer.p(lLetter.get(1), lLetter.get(2));
        } else {
            shapeRenderer.p(hLetter.get(0), hLetter.get(1));
            shapeRenderer.p(hLetter.get(2), hLetter.get(3));
            shapeRenderer.p(hLetter.get(4), hLetter.get(5));
        }
    }

    @Override
    public void toggle(TouchType touchType) {
        // Only TOUCH_UP flips the state, so a single tap toggles once rather than on both press
        // and release. The flip maps 0 to 1 and every other value to 0.
        if (touchType == TouchType.TOUCH_UP) {
            mModel.position3 = (mModel.position3 == 0) ? 1 : 0;
        }
    }

    public LogicInputGraphic(LogicInputModel model) {
        super(model);
    }

    @Override
    public int getCollideHeight() {
        return 64;
    }

    @Override
    public List<Point2> getMovablePoints() {
        // The lead and every letter point are returned so that moving the component moves the
        // letter with it.
        List<Point2> list = new ArrayList<>();
        list.add(lead);
        list.addAll(hLetter);
        list.addAll(lLetter);
        return list;
    }

    @Override
    public List<Point2> getRotatablePoints() {
        // Only the lead is returned here; the letter points are left out of this list.
        List<Point2> list = new ArrayList<>();
        list.add(lead);
        return list;
    }

    @Override
    public int getScopeWidth() {
        return 96;
    }

    @Override
    public int getScopeHeight() {
        return 96;
    }
}
