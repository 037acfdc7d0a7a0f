/*
 * Draws a two-terminal resistor as either an IEC rectangle or a zigzag, chosen by the inherited
 * iecSymbol flag, and colours each part by the voltage at the nearer terminal. initPoints builds
 * the body outline and two lead points relative to the model centre. pipelineDrawOutline joins
 * each terminal position to its lead, then draws the body, blending colours where the outline
 * passes from one terminal's side to the other. setIECSymbols rebuilds the points whenever the
 * style changes, and getModifiablePoints returns leads and body together.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import graphics.Color2;
import graphics.ValueFormatter;

public class ResistorGraphic extends BaseComponentGraphic<ResistorModel>
{

    /**
     * Outline points in drawing order: four rectangle corners or eight zigzag vertices.
     */
    private List<Point2> body;
    /**
     * Two lead ends at offsets (0, 32) and (0, -32), which match the first and last zigzag points.
     */
    private List<Point2> leads;

    @Override
    public String getInfo()
    {
        // The superclass result is discarded, and the appends below continue on the shared
        // stringBuilder.
        super.getInfo();

        final StringBuilder stringBuilder = this.stringBuilder;

        stringBuilder.append(
                resourceResolver.formatValue(mModel.getComponentType(),
                        null));
        stringBuilder.append("\n");

        stringBuilder.append("I = ");
        stringBuilder.append(NumberFormats.format2Unit("A", mModel.getValue()));
        stringBuilder.append("\n");

        stringBuilder.append("Vd = ");
        stringBuilder.append(NumberFormats.format2Unit("V", mModel.getElectricValue()));
        stringBuilder.append("\n");

        stringBuilder.append("R = ");
        // Writes the resistance mModel.r with the ohm sign through ValueFormatter, which is also
        // given the line break used as a separator.
        ValueFormatter.appendValue("\u03a9", mModel.r, stringBuilder,
                "\n");

        stringBuilder.append("P = ").append(NumberFormats.formatAuto("W", mModel.getPower()));
        return stringBuilder.toString();
    }

    @Override
    public LabelAttribute initLabelAttribute()
    {
        return new EditableLabelAttribute();
    }

    @Override
    public void initPoints()
    {
        body = new ArrayList<Point2>();

        // Both shapes span 64 units vertically, from y-32 to y+32, so the leads built after this
        // branch fit either one.
        if (iecSymbol)
        {
            // IEC symbol: rectangle outline
            Point2 center = getModelCenter();
            PointFactory.addPoint(center, center, -12.0F, 32.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, -12.0F, -32.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 12.0F, -32.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 12.0F, 32.0F, body);
        } else
        {
            // Zigzag outline
            Point2 center = getModelCenter();
            PointFactory.addPoint(center, center, 0.0F, 32.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, -12.0F, 24.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 12.0F, 16.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, -12.0F, 4.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 12.0F, -4.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, -12.0F, -16.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 12.0F, -24.0F, body);
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 0.0F, -32.0F, body);
        }

        // Index 0 is the y+32 end and index 1 is the y-32 end, and pipelineDrawOutline relies on
        // this order.
        leads = new ArrayList<Point2>(2);
        Point2 center = getModelCenter();
        PointFactory.addPoint(center, center, 0.0F, 32.0F, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 0.0F, -32.0F, leads);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer renderer)
    {
        Color2 tempColor;
        Color2 tempColor2;
        // tempColor follows the voltage at terminal 0, and tempColor2 follows the voltage at
        // terminal 1.
        tempColor = getVoltageColor(mModel.getVoltage2(0));
        tempColor2 = getVoltageColor(mModel.getVoltage2(1));

        setVoltageColor(renderer, tempColor2);
        // Terminal 1 joins lead 0 at the y+32 end, and terminal 0 joins lead 1 at the y-32 end, so
        // each lead takes its own terminal's colour.
        renderer.drawLine(mModel.terminals[1].position, leads.get(0));
        setVoltageColor(renderer, tempColor);
        renderer.drawLine(mModel.terminals[0].position, leads.get(1));

        if (iecSymbol)
        {
            // The two long sides at x-12 and x+12 blend between the terminal colours. The short
            // side at y-32 uses terminal 0's colour, and the one at y+32 uses terminal 1's.
            renderer.line(
                    body.get(0).x, body.get(0).y,
                    body.get(1).x, body.get(1).y,
                    tempColor2, tempColor);
            renderer.line(
                    body.get(1).x, body.get(1).y,
                    body.get(2).x, body.get(2).y,
                    tempColor, tempColor);
            renderer.line(
                    body.get(2).x, body.get(2).y,
                    body.get(3).x, body.get(3).y,
                    tempColor, tempColor2);
            renderer.line(
                    body.get(3).x, body.get(3).y,
                    body.get(0).x, body.get(0).y,
                    tempColor2, tempColor2);
        } else
        {
            renderer.setColor(tempColor2);
            int i;
            // Eight zigzag points make seven segments, so bodySize is 7 and segment 7/2 = 3, from
            // y+4 to y-4, blends the two colours. Segments 0 to 2 use terminal 1's colour, and
            // after the switch below, segments 4 to 6 use terminal 0's.
            final int bodySize = body.size() - 1;
            for (i = 0; i < bodySize; ++i)
            {
                if (i == bodySize / 2)
                {
                    renderer.line(
                            body.get(i).x, body.get(i).y,
                            body.get(i + 1).x, body.get(i + 1).y,
                            tempColor2, tempColor);
                    // From here on, the remaining segments are drawn in terminal 0's colour.
                    tempColor2 = tempColor;
                } else
                {
                    renderer.line(
                            body.get(i).x, body.get(i).y,
                            body.get(i + 1).x, body.get(i + 1).y,
                            tempColor2, tempColor2);
                }
            }

        }

    }

    public ResistorGraphic(ResistorModel model)
    {
        super(model);
    }

    @Override
    public List<Point2> getModifiablePoints()
    {
        // The returned list is new, sized for leads plus body, and lists the leads first. It holds
        // the same Point2 objects as the fields, so changes to those points reach the drawing.
        final int leadsSize = leads.size();
        final int size = leadsSize + body.size();
        List<Point2> modifiablePoints = new ArrayList<Point2>(size);
        modifiablePoints.addAll(leads);
        modifiablePoints.addAll(body);
        return modifiablePoints;
    }

    @Override
    public void setIECSymbols(boolean iecSymbols)
    {
        // The body shape depends on the flag, so the points are rebuilt after the flag is stored
        // and then passed through initPointsRotation again. Without this, the old style's points
        // would remain.
        super.setIECSymbols(iecSymbols);
        initPoints();
        initPointsRotation();
    }
}
