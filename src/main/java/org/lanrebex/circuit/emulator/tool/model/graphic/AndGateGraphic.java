/*
 * Builds and draws an AND gate shape around the model center. initPoints lays out the body, arc
 * and lead points. pipelineDrawOutline draws the terminal wires, the body and the arc, and
 * pipelineDrawCurrent animates dots on the output wire. getModifiablePoints returns every point as
 * one list, so the whole shape can be transformed together, and rotate keeps the arc angle in step
 * with the model angle.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import app.display.Colors;
import app.display.GraphicsUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.model.circuit.AndGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GateModel;

public class AndGateGraphic extends GateGraphic {
    private Point2 arc;
    /**
     * Start angle handed to the arc drawing, kept at the model angle minus 90; for example, a
     * model angle of 0 gives -90 and a model angle of 90 gives 0.
     */
    private int arcAngle;
    private List<Point2> body;
    protected List<Point2> leads;

    public AndGateGraphic(AndGateModel model) {
        super(model);
    }

    private void updateArcAngle() {
        arcAngle = ((GateModel) mModel).angle - 90;
    }

    @Override
    public void initPoints() {
        arcAngle = -90;
        body = new ArrayList<Point2>(4);
        // The four body points sit at offsets (0,+64), (-32,+64), (-32,-64) and (0,-64), and the
        // outline joins them as three open segments.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 0, +64, body);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32, +64, body);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32, -64, body);
        final Point2 p = new Point2(getModelCenter());
        p.add(0, -64);
        body.add(p);
        arc = new Point2(getModelCenter());
        updateArcAngle();

        // Lead i is the inner end of terminal i's wire, so the outline loop needs the model to
        // have at most three terminals; index 2, at offset (+64,0), is the output lead.
        leads = new ArrayList<Point2>(3);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -32, -32, leads);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32, 32, leads);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 64, 0, leads);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // The last terminal is paired with lead 2, so current dots run along the output wire only.
        drawCurrent(batch, leads.get(2), mModel.getTerminal(mModel.getTerminalCount() - 1).position, mModel.getValue(), mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        for (int i = 0; i != mModel.getTerminalCount(); i++) {
            setVoltageColor(shapeRenderer, mModel.getVoltage2(i));
            shapeRenderer.line(mModel.getTerminal(i).position, leads.get(i));
        }

        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        for (int i = 0, c = body.size() - 1; i < c; i++) {
            // Body
            shapeRenderer.line(body.get(i), body.get(i + 1));
        }

        // Arc
        GraphicsUtils.drawGradientCircle(shapeRenderer, arc.x, arc.y, 64, arcAngle, shapeRenderer.getColor(), shapeRenderer.getColor());
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> list = new ArrayList<Point2>(leads.size() + body.size() + 1);
        list.addAll(leads);
        list.addAll(body);
        list.add(arc);
        return list;
    }

    @Override
    public void rotate(int axis) {
        super.rotate(axis);
        // This runs after super.rotate, so it reads the model angle as that call leaves it.
        updateArcAngle();
    }
}
