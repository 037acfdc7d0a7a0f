/*
 * Draws a single-pole push switch that the user can touch. initPoints builds three point lists
 * around the model center: the two leads, the handle shape for the open state and the handle shape
 * for the closed state. Drawing uses the model's shorted flag to pick a handle and the terminal
 * voltages to color the wires. toggle sets shorted from the touch type and normallyOpen, and
 * getInfo reports either the voltage and current or the voltage difference. initPoints must run
 * before any draw call, because the draw methods read these lists by index.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Appenders;
import graphics.Color2;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import touch.Touchable;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.PushSwitchModel;
import touch.TouchType;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class PushSwitchGraphic extends BaseComponentGraphic<PushSwitchModel> implements Touchable {
    private List<Point2> leads;
    private List<Point2> handleOn;
    private List<Point2> handleOff;

    @Override
    public String getInfo() {
        clearStringBuilder();
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.PUSH_SWITCH_SPST, null, stringBuilder, " ");
        // A closed switch shows "[S]", the voltage at terminal 0 and the current, while an open
        // switch shows "[O]" and the voltage across it.
        if (mModel.shorted) {
            Appenders.appendAll(stringBuilder, "[S]", "\n", "V = ");
            stringBuilder.append(NumberFormats.format2Unit("V", mModel.getVoltage2(0)));
            stringBuilder.append("\n");
            stringBuilder.append("I = ").append(NumberFormats.formatAmps(mModel.getValue()));
        } else {
            Appenders.appendAll(stringBuilder, "[O]", "\n", "Vd = ");
            double voltageDiff = mModel.getElectricValue();
            NumberFormat numberFormat = NumberFormats.fractionFormat2;
            // The sign of the difference depends on terminal order, so only its size is shown.
            stringBuilder.append(NumberFormats.format2Unit("V", Math.abs(voltageDiff)));
        }
        return stringBuilder.toString();
    }

    public PushSwitchGraphic(PushSwitchModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        ArrayList<Point2> leadList = new ArrayList<>();
        leads = leadList;
        Point2 center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 0, 20, leadList);
        center = getModelCenter();
        // Only the handle points that are drawn from are read later, by index 0 to 3.
        handleOff = Appenders.addOffsetPointAndNewList(center, center, 0, -20, leads);
        center = getModelCenter();
        handleOff.add(new Point2(PointFactory.copyOffset(center, center, 10, 24)));
        center = getModelCenter();
        handleOff.add(new Point2(PointFactory.copyOffset(center, center, 10, -24)));
        center = getModelCenter();
        handleOff.add(new Point2(PointFactory.copyOffset(center, center, 10, 0)));
        center = getModelCenter();
        handleOff.add(new Point2(PointFactory.copyOffset(center, center, 20, 0)));
        // The closed-state handle uses the same y offsets as the open one, with x offsets of 3 and
        // 13 in place of 10 and 20.
        handleOn = new ArrayList<>();
        center = getModelCenter();
        handleOn.add(new Point2(PointFactory.copyOffset(center, center, 3, 24)));
        center = getModelCenter();
        handleOn.add(new Point2(PointFactory.copyOffset(center, center, 3, -24)));
        center = getModelCenter();
        handleOn.add(new Point2(PointFactory.copyOffset(center, center, 3, 0)));
        center = getModelCenter();
        handleOn.add(new Point2(PointFactory.copyOffset(center, center, 13, 0)));
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Color2 color0 = getVoltageColor(mModel.getVoltage2(0));
        Color2 color1 = getVoltageColor(mModel.getVoltage2(1));
        // Each terminal wire takes the color of its own terminal's voltage, and terminal 1
        // connects to lead 0 while terminal 0 connects to lead 1.
        setVoltageColor(shapeRenderer, color1);
        shapeRenderer.line(mModel.terminals[1].point, leads.get(0));
        setVoltageColor(shapeRenderer, color0);
        shapeRenderer.line(mModel.terminals[0].point, leads.get(1));

        setVoltageColor(shapeRenderer, theme.getSwitchColor());
        // Segment 0 to 1 and segment 2 to 3 of the chosen handle are drawn, so each handle list
        // needs at least four points.
        List<Point2> handle = mModel.shorted ? handleOn : handleOff;
        shapeRenderer.line(handle.get(0), handle.get(1));
        shapeRenderer.line(handle.get(2), handle.get(3));

    }

    @Override
    public void pipelineDrawTerminal(Batch batch) {
        super.pipelineDrawTerminal(batch);
        // The cast fails with a ClassCastException if the renderer passes a Batch that is not a
        // SpriteBatch.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // The batch color is saved here and restored after drawing, so the switch color does not
        // tint whatever the batch draws next.
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(theme.getSwitchColor());
        // The 6 by 6 texture is shifted by 3 on each axis so that it is centered on the lead
        // point.
        spriteBatch.draw(terminalTexture, leads.get(0).x - 3, leads.get(0).y - 3, 6, 6);
        spriteBatch.draw(terminalTexture, leads.get(1).x - 3, leads.get(1).y - 3, 6, 6);
        spriteBatch.setColor(tmpColor);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A new list is returned, so callers can add to it or remove from it without changing the
        // fields' lists, though the Point2 objects are shared.
        final List<Point2> points = new ArrayList<>();
        points.addAll(leads);
        points.addAll(handleOn);
        points.addAll(handleOff);
        return points;
    }

    @Override
    public void toggle(TouchType touchType) {
        // Ordinal 0 sets shorted to normallyOpen and ordinal 1 sets it to its opposite. For
        // example, with normallyOpen true, ordinal 0 closes the switch and ordinal 1 opens it. Any
        // other ordinal leaves the state unchanged.
        switch (touchType.ordinal()) {
            case 0:
                mModel.shorted = mModel.normallyOpen;
                break;
            case 1:
                mModel.shorted = !mModel.normallyOpen;
                break;
        }
    }
}
