/*
 * Draws a fuse as two terminal wires, a rectangular body and a line through that body, coloured by
 * how close the current is to the fuse's limit, and builds its info text. initPoints fills leads
 * and body, which getModifiablePoints exposes and the outline pass reads by index, so it must run
 * before any drawing. Each outline pass first paints the wires in their terminal voltage colours.
 * It then recomputes the shared tempColor from the current ratio and, unless the model is blown,
 * draws the body in that colour, so a blown fuse shows only its wires.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import attribute.DefaultLabelAttribute;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import graphics.Color2;
import graphics.ValueFormatter;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.FuseModel;
import org.jetbrains.annotations.NotNull;
import shapes.ShapeRenderer;
import support.datastore.preferences.protobuf.PointHelper;

public final class FuseGraphic extends BaseComponentGraphic<FuseModel> {

    /**
     * The outline pass reads indices 0 and 1 of leads as the inner wire ends and indices 0 to 3 of
     * body as the corners of a closed loop.
     */
    private List<Point2> leads, body;

    @Override
    public List<Point2> getModifiablePoints() {
        // Body points come first, then leads, in a new list, so callers can extend the result
        // without changing either field.
        final List<Point2> modifiablePoints = new ArrayList<>();
        modifiablePoints.addAll(body);
        modifiablePoints.addAll(leads);
        return modifiablePoints;
    }

    /**
     * Reused on every frame and only meaningful right after calculateTempColor has filled it.
     */
    private final Color2 tempColor = new Color2();

    /**
     * Maps the current ratio onto a heat scale in thirds: break colour to red, red to yellow,
     * yellow to white, then black once the ratio reaches 1; a NaN ratio fails every comparison and
     * also ends up black.
     */
    private void calculateTempColor(@NotNull Color2 theBreakColor) {
        // ratio of the present current to the maximum current
        final double theCurrent = Math.abs(mModel.getCurrent()) / mModel.maxCurrent;
        float red, green, blue;
        if (theCurrent < 0.3333) {
            // theBreakColor -> red
            red = 3f * (float) theCurrent;
            if (red < 0) {
                red = 0;
            }
            green = theBreakColor.g * (1f - red);
            blue = theBreakColor.b * (1f - red);
            tempColor.set(red + theBreakColor.r * (1f - red), green, blue, 1);
        } else if (theCurrent < 0.6667) {
            // Green rises from 0 to 1 across the middle third; ratio 0.5 gives about 0.5, an
            // orange.
            final float middleStep = (float) (3f * (theCurrent - 0.3333));
            if (middleStep < 0) {
                green = 0;
            } else {
                green = middleStep;
            }
            tempColor.set(1, green, 0, 1);
        } else if (theCurrent < 1) {
            // Blue rises toward 1 across the top third, fading yellow to white; ratio 0.9 gives
            // about 0.7.
            final float lossStep = (float) (3f * (theCurrent - 0.6666));
            if (lossStep < 0) {
                blue = 0;
            } else {
                blue = lossStep;
            }
            tempColor.set(1, 1, blue, 1);
        } else {
            // burnout color
            tempColor.set(Color2.BLACK);
        }
    }

    @Override
    public void initPoints() {
        leads = new ArrayList<>();
        Point2 modelCenter = getModelCenter();
        // Offsets from the centre: leads starts with (0, 32), and body ends up with corners (-12,
        // 32), (-12, -32), (12, -32) and (12, 32), a rectangle 24 wide and 64 tall.
        PointHelper.appendOffsetPoint(modelCenter, modelCenter, 0, 32, leads);
        modelCenter = getModelCenter();
        final ArrayList<Point2> bodyPoints = ValueFormatter.addLinePoints(modelCenter, modelCenter, 0, -32, leads);
        // body is the list returned by this helper, and the corners below are appended to it.
        body = bodyPoints;
        modelCenter = getModelCenter();
        final Point2 tempPoint = GeometryUtils.copyPoint(modelCenter, modelCenter);
        final float arrowSize = 12;
        tempPoint.add(-arrowSize, 32);
        bodyPoints.add(tempPoint);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, -arrowSize, -32, body);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, arrowSize, -32, body);
        modelCenter = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter, modelCenter, arrowSize, 32, body);
    }

    @Override
    public void pipelineDrawOutline(@NotNull ShapeRenderer shapeRenderer) {
        final Color2 voltageColor0 = getVoltageColor(mModel.getVoltage2(0));
        final Color2 voltageColor1 = getVoltageColor(mModel.getVoltage2(1));

        setVoltageColor(shapeRenderer, voltageColor1);
        shapeRenderer.drawLine(mModel.terminals[1].point, leads.get(0));

        setVoltageColor(shapeRenderer, voltageColor0);
        shapeRenderer.drawLine(mModel.terminals[0].point, leads.get(1));
        // The terminal-0 voltage colour is the start of the heat scale, so a fuse carrying little
        // current takes on that wire's colour.
        calculateTempColor(voltageColor0);
        if (!mModel.blown) {
            shapeRenderer.line(
                    body.get(0).x, body.get(0).y, body.get(1).x, body.get(1).y, tempColor, tempColor);
            shapeRenderer.line(
                    body.get(1).x, body.get(1).y, body.get(2).x, body.get(2).y, tempColor, tempColor);
            shapeRenderer.line(
                    body.get(2).x, body.get(2).y, body.get(3).x, body.get(3).y, tempColor, tempColor);
            shapeRenderer.line(
                    body.get(3).x, body.get(3).y, body.get(0).x, body.get(0).y, tempColor, tempColor);
            // After the four rectangle sides, this line runs between the two lead ends, straight
            // through the body.
            shapeRenderer.line(
                    leads.get(0).x, leads.get(0).y, leads.get(1).x, leads.get(1).y, tempColor, tempColor);
        }
    }

    @Override
    public DefaultLabelAttribute initLabelAttribute() {
        return new DefaultLabelAttribute();
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        GeometryUtils.appendDescription(resourceResolver, ComponentType.FUSE, null, stringBuilder, "\n");
        stringBuilder.append('R').append(" = ");
        ValueFormatter.appendValue("Ω", mModel.resistance, stringBuilder, "\n");
        // A blown fuse's text stops after the description and resistance, with no current or
        // maximum.
        if (!mModel.blown) {
            stringBuilder.append("I = ")
                    .append(NumberFormats.formatAuto("A", mModel.getCurrent()))
                    .append(" (max: ")
                    .append(NumberFormats.formatAuto("A", mModel.maxCurrent))
                    .append(')');
        }
        return stringBuilder.toString();
    }

    public FuseGraphic(@NotNull FuseModel model) {
        super(model);
    }
}
