/*
 * Draws an OR gate outline as a single polyline, plus input and output leads whose colors follow
 * the terminal voltages, with animated current on the output. initPoints must run before the draw
 * methods, which index into body and leads. Terminal i is drawn to leads.get(i), and the output
 * current runs from leads.get(2) to the last terminal.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import app.display.Colors;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import graphics.ValueFormatter;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.model.circuit.OrGateModel;

public class OrGateGraphic extends GateGraphic
{
    public OrGateGraphic(OrGateModel model)
    {
        super(model);
    }

    
    @Override
    public void initPoints()
    {
        // Capacity 16 matches the fifteen points added below plus the closing one. The path runs
        // from (0,64) to (-32,64), down the concave back through x -19.2 to (-32,-64), to (0,-64),
        // then around the convex front to the tip (64,0) and up to (32,51.2).
        body = new ArrayList<>(16);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 0.0f, 64.0f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32.0f, 64.0f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -25.6f, 44.8f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -19.2f, 19.2f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -19.2f, -19.2f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -25.6f, -44.8f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32.0f, -64.0f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, -64.0f, body);
                
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32.0f, -51.2f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 51.2f, -32.0f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 54.4f, -25.6f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 64.0f, 0.0f, body);
                PointFactory.addOffsetCopy(getModelCenter(), 54.4f, 25.6f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 51.2f, 32.0f, body);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32.0f, 51.2f, body);
        // Closes the body outline and starts the leads list
        leads = ValueFormatter.addPointAndCreateList(getModelCenter(), getModelCenter(), 0.0f, 64.0f, body);
                // Input lead ends sit at (-22.4, -32) and (-22.4, 32), and the output lead end at
                // the tip (64,0).
                PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -22.4f, -32.0f, leads);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -22.4f, 32.0f, leads);
                GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 64.0f, 0.0f, leads);
    }


    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer)
    {
        // leads needs at least getTerminalCount() entries, or get(i) throws.
        for(int i = 0; i != mModel.getTerminalCount(); i++)
        {
            setVoltageColor(shapeRenderer, mModel.getVoltage2(i));
            shapeRenderer.line(mModel.getTerminal(i).position, leads.get(i));
        }
        
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        // Only consecutive pairs are joined, so n points give n-1 segments; the outline closes
        // because the last body point repeats the first, (0,64).
        for (int i = 0, size = body.size() - 1; i < size; i++) {
            shapeRenderer.line(body.get(i), body.get(i + 1));
        }
    }


    @Override
    public void pipelineDrawCurrent(Batch batch)
    {
        // The model's value drives the dots, and the inherited mCurrentCount is their phase.
        drawCurrent(batch, leads.get(2), mModel.getTerminal(mModel.getTerminalCount() - 1).position,
                mModel.getValue(), mCurrentCount);
    }


    @Override
    public List<Point2> getModifiablePoints()
    {
        // Leads come first in the returned list, and its Point2 objects are shared with the
        // fields.
        List<Point2> points = new ArrayList<>(leads.size() + body.size());
        
        points.addAll(leads);
        points.addAll(body);
        
        return points;
    }
    

    /**
     * Protected so subclasses can build and read these lists.
     */
    protected List<Point2> body;
    protected List<Point2> leads;
}
