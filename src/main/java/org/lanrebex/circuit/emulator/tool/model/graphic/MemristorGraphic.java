/*
 * Draws a memristor symbol as an outline rectangle with three stripes near one end, two leads, and
 * a zigzag body whose width follows the model's doped fraction, and builds its info text.
 * initPoints creates the lead, body and edge point lists around the model center.
 * pipelineDrawOutline reshapes the body from the model before drawing it in colors taken from the
 * two terminal voltages. The lists stay null until initPoints runs, so it must come before drawing
 * or getModifiablePoints.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import shapes.ShapeRenderer;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.MemristorModel;
import graphics.Color2;
import paint.PaintHelpers;
import vellalor.datastore.preferences.protobuf.PointFactory;
import support.GraphicHelpers;

public final class MemristorGraphic extends BaseComponentGraphic<MemristorModel> {

    /**
     * Two lead ends, at +32 and -32 along the axis from the center.
     */
    private List<Point2> leads;
    /**
     * Zigzag points; computeBodyPoints rewrites their cross-axis coordinate in place on every
     * draw.
     */
    private List<Point2> body;
    /**
     * Rectangle corners (indices 0 to 3) followed by three stripe segments (4-5, 6-7, 8-9).
     */
    private List<Point2> edges;

    private void computeBodyPoints() {
        MemristorModel model = mModel;
        Point2 voltage;
        // The zigzag amplitude shrinks as dopeWidth approaches totalWidth, but never below a third
        float dope = (1F - (float) (model.dopeWidth / model.totalWidth));
        int i = 0, size;

        size = body.size();
        float mul;
        // Reads MemristorShape.waveform by body index, so waveform needs at least as many entries
        // as body.
        for (; i < size; i++) {
            mul = MemristorShape.waveform.get(i).floatValue();

            // Points whose waveform entry is zero keep their current position.
            if (Math.abs(mul) > 0) {
                mul = Math.signum(mul) * MathUtils.clamp(Math.abs(mul) * dope, 0.33333334F, 1F) * 16F;

                // Only these four rotations move points; any other rotation value leaves the body
                // unchanged.
                switch (getRotation()) {
                    case 0:
                    case 180:
                        voltage = body.get(i);
                        voltage.x = getModelCenter().x + mul;
                        voltage.y = body.get(i).y;
                        break;
                    case 90:
                    case 270:
                        voltage = body.get(i);
                        voltage.x = body.get(i).x;
                        voltage.y = getModelCenter().y + mul;
                        break;
                }
            }
        }
    }

    @Override
    public String getInfo() {
        // Clears the shared builder first so text from an earlier call is not carried over.
        clearStringBuilder();

        GraphicHelpers.appendInfo(resourceResolver, ComponentType.MEMRISTOR, null, stringBuilder, "\n");

        stringBuilder.append("I = ").append(NumberFormats.formatAuto("A", mModel.getValue())).append("\n");
        stringBuilder.append("Vd = ").append(NumberFormats.formatAuto("V", mModel.getElectricValue())).append("\n");
        stringBuilder.append("R = ");
        // The resistance comes from currentState and is appended with its own trailing newline.
        PaintHelpers.appendFormatted("Ω", mModel.currentState, stringBuilder, "\n");
        stringBuilder.append("P = ").append(NumberFormats.formatAuto("W", mModel.getPower()));

        return stringBuilder.toString();
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new EditableLabelAttribute();
    }

    @Override
    public void initPoints() {
        int i = 0;
        Point2 center;

        leads = new ArrayList<>();

        // Each helper call reads a fresh center from getModelCenter rather than reusing one point.
        PointFactory.addOffsetPoint(center = getModelCenter(), center, 0, 32, leads);
        // Adds the second lead point; the returned list holds the body points
        body = PaintHelpers.addOffsetPointAndStartList(center = getModelCenter(), center, 0, -32, leads);

        // Each axis position appears twice, from 32 down to -32 in steps of 32/3. Alternating
        // waveform signs on a pair then give the vertical jumps of a square zigzag.
        PointFactory.addOffsetPoint(center = getModelCenter(), center, 0, 32, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 32, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 21.333334F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 21.333334F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 10.666667F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 10.666667F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 0, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, 0, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -10.666667F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -10.666667F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -21.333334F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -21.333334F, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -32, body);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 0, -32, body);

        // Shifts each body point across the axis by its waveform entry times 16. This is the
        // undoped shape, before computeBodyPoints rescales it.
        for (Point2 body : body) {
            body.offset(MemristorShape.waveform.get(i++).floatValue() * 16, 0);
        }

        edges = new ArrayList<>();

        // Same result as addOffsetPoint: a copy of the center moved to one corner of the 42 by
        // 83.2 rectangle.
        Point2 corner = GraphicHelpers.copyPoint(center = getModelCenter(), center);
        corner.offset(-21, 41.6F);
        edges.add(corner);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, -21, -41.6F, edges);

        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 21, -41.6F, edges);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 21, 41.6F, edges);

        // Three stripes across the rectangle, 1.6 units apart, near the -41.6 end.
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, -21, -40, edges);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 21, -40, edges);

        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, -21, -38.4F, edges);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 21, -38.4F, edges);

        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, -21, -36.8F, edges);
        GraphicHelpers.addOffsetPoint(center = getModelCenter(), center, 21, -36.8F, edges);

    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Runs before drawing, so a change in the model's dopeWidth shows on the next frame.
        computeBodyPoints();

        // Closes the rectangle by joining corners 0 to 1 to 2 to 3 and back to 0.
        shapeRenderer.drawLine(edges.get(0), edges.get(1));
        shapeRenderer.drawLine(edges.get(1), edges.get(2));
        shapeRenderer.drawLine(edges.get(2), edges.get(3));
        shapeRenderer.drawLine(edges.get(3), edges.get(0));

        shapeRenderer.drawLine(edges.get(4), edges.get(5));
        shapeRenderer.drawLine(edges.get(6), edges.get(7));
        shapeRenderer.drawLine(edges.get(8), edges.get(9));

        Color2 volt1 = getVoltageColor(mModel.getVoltage2(0));
        Color2 volt2 = getVoltageColor(mModel.getVoltage2(1));

        setVoltageColor(shapeRenderer, volt2);
        // Terminal 1 joins the lead at +32 and terminal 0 the lead at -32. Each lead is drawn in
        // its own terminal's voltage color.
        shapeRenderer.drawLine(mModel.terminals[1].point, leads.get(0));

        setVoltageColor(shapeRenderer, volt1);
        shapeRenderer.drawLine(mModel.terminals[0].point, leads.get(1));

        int i, size;

        // The number of segments is one less than the number of points.
        size = body.size() - 1;
        shapeRenderer.setColor(volt2);

        // Segments before the middle use terminal 1's color and those after use terminal 0's
        // color. For example, 15 body points give 14 segments, and segment 7 holds the gradient.
        for (i = 0; i < size; i++) {
            // The middle segment blends between the two terminal colors; the rest take the second one
            if (i == size / 2) {
                shapeRenderer.line(body.get(i).x, body.get(i).y, body.get(i + 1).x, body.get(i + 1).y, volt2, volt1);
                volt2 = volt1;
                continue;
            }

            shapeRenderer.line(body.get(i).x, body.get(i).y, body.get(i + 1).x, body.get(i + 1).y, volt2, volt2);
        }

    }

    public MemristorGraphic(MemristorModel model) {
        super(model);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> points;

        // Builds a new list each call, in the order leads, body, edges. It holds the same point
        // objects, so moving them moves the drawn geometry.
        points = new ArrayList<>();

        points.addAll(leads);
        points.addAll(body);
        points.addAll(edges);

        return points;
    }

}
