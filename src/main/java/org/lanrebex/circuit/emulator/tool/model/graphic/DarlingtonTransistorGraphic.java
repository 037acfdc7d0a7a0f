/*
 * Draws a Darlington transistor symbol and builds its hover text, using terminal 0 as base, 1 as
 * collector and 2 as emitter throughout. initPoints builds four point lists from the model center,
 * and the draw methods index into them, so it must run before any drawing or the lists are still
 * null. updateCurrent advances one dot counter per terminal, and pipelineDrawCurrent reads those
 * counters to animate current along each lead. NPN and PNP differ only in the mirrored vertical
 * offsets chosen in initPoints.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.GeometryUtils;
import graphics.ValueFormatter;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.DarlingtonModel;

public class DarlingtonTransistorGraphic extends BaseComponentGraphic<DarlingtonModel>
{
    /**
     * Lead end points in terminal order: base at the center, then collector, then emitter, so
     * index i is paired with terminals[i] when drawing.
     */
    private List<Point2>    leads;
    private List<Point2>    plate;
    private List<Point2>    arrow;
    /**
     * Two points of the extra stroke that runs from beside the collector lead to the collector
     * terminal.
     */
    private List<Point2>    darlingtonSign;
    
    /**
     * Dot animation phases, one per terminal, written in updateCurrent and read in
     * pipelineDrawCurrent.
     */
    private double          baseCurrCount;
    private double          collCurrCount;
    private double          emitterCurrCount;
    

    public DarlingtonTransistorGraphic(DarlingtonModel model)
    {
        super(model);
    }

    
    @Override
    public String getInfo() 
    {
        clearStringBuilder();
        
        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null)).append("\n")
                .append("Ic = ");
        // Ic and Ib show the negated collector and base terminal values, the same sign that
        // updateCurrent feeds to the dot animation.
        PointFactory.appendFormatted("A", -mModel.terminals[1].voltage, stringBuilder, "\n");
        stringBuilder.append("Ib = ");
        PointFactory.appendFormatted("A", -mModel.terminals[0].voltage, stringBuilder, "\n");
        stringBuilder.append("Vbe = ");
        // Differences are base minus emitter, base minus collector and collector minus emitter;
        // each appendAll call also writes the label of the next line, so reordering the calls
        // would mislabel values.
        ValueFormatter.appendAll(stringBuilder, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(2)), "\n", "Vbc = ");
        ValueFormatter.appendAll(stringBuilder, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(1)), "\n", "Vce = ");
        stringBuilder.append(NumberFormats.format2Unit("V", mModel.getVoltage2(1) - mModel.getVoltage2(2)));
        
        return stringBuilder.toString();
    }
    
    
    @Override
    public void initPoints() 
    {
        boolean isNpn = mModel.getComponentType() == ComponentType.DARLINGTON_NPN;
        int baseXOffset;
        int emitXOffset;
        int emitYOffset;
        int arrowYOffset;
        float arrowTipX;
        float arrowTipY;
        
        leads = new ArrayList<>();
        leads.add(new Point2(getModelCenter()));
        
        // NPN puts the collector lead end 10 units above the center and the emitter 10 below, and
        // PNP swaps them.
        if (isNpn) {
            // Collector lead
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, 10.0f, leads);
            // Emitter lead
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, -10.0f, leads);
        } else {
            // Collector lead
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, -10.0f, leads);
            // Emitter lead
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, 10.0f, leads);
        }
        
        plate = new ArrayList<>();
        // The plate is a vertical bar from 32 above to 32 below the center.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 0.0f, 32.0f, plate);
        
        // Adds the plate's second point and starts the arrow list
        arrow = ValueFormatter.addPointAndCreateList(getModelCenter(), getModelCenter(), 0.0f, -32.0f, plate);
        
        // The stroke's vertical offsets flip sign between NPN (-8, then 24) and PNP (8, then -24),
        // which keeps the stroke on the same side as the collector lead.
        if (isNpn) {
            PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 14.72f, -27.52f, arrow);
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 28.16f, -29.44f, arrow);
            arrowTipX = 21.76f;
            arrowTipY = -16.0f;
            
            emitXOffset = 0;
            emitYOffset = -8;
            
            baseXOffset = 32;
            arrowYOffset = 24;
        } else {
            PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 12.8f, 9.6f, arrow);
            GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 0.0f, 9.6f, arrow);
            arrowTipX = 6.4f;
            arrowTipY = 22.4f;
            
            emitXOffset = 0;
            emitYOffset = 8;
            
            baseXOffset = 32;
            arrowYOffset = -24;
        }
        // The tip point is added last in both branches, after the two points chosen above.
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), arrowTipX, arrowTipY, arrow);
        
        darlingtonSign = new ArrayList<>();
        // The first stroke point is placed relative to the collector lead rather than the center:
        // for NPN that is (0, -8) from the point 10 above the center.
        PointFactory.addOffsetCopyOf(leads.get(1), leads.get(1), emitXOffset, emitYOffset, darlingtonSign);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), baseXOffset, arrowYOffset, darlingtonSign);
    }

    
    @Override
    public int getLabelX(int width) 
    {
        // Places the label left of center; with getWidth() 64 and a label 20 wide, x is center.x -
        // 42 - 10, since 128 / 3 truncates to 42.
        return (int) getModelCenter().x - ((getWidth() << 1) / 3) - (width / 2);
    }

    
    @Override
    public int getLabelY(int height) 
    {
        // Uses the same two-thirds step from the center, shifted by half the label height.
        return (int) (getModelCenter().y - ((getHeight() << 1) / 3) + (height / 2));
    }

    
    @Override
    public void pipelineDrawCurrent(Batch batch) 
    {
        // Each call pairs a terminal with the lead of the same index, so leads must keep the base,
        // collector, emitter order.
        drawCurrent(batch, mModel.terminals[0].position, leads.get(0), mModel.terminals[0].voltage, baseCurrCount);
        drawCurrent(batch, mModel.terminals[1].position, leads.get(1), mModel.terminals[1].voltage, collCurrCount);
        drawCurrent(batch, mModel.terminals[2].position, leads.get(2), mModel.terminals[2].voltage, emitterCurrCount);
    }

    
    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) 
    {
        // The renderer keeps the last color set, so each group below takes its terminal's voltage
        // color: collector lead and stroke, then emitter lead and arrow, then base lead and plate.
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(1)));
        shapeRenderer.line(mModel.terminals[1].position, leads.get(1));
        
        shapeRenderer.line(darlingtonSign.get(0), darlingtonSign.get(1));
        shapeRenderer.line(darlingtonSign.get(1), mModel.terminals[1].position);
        
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(2)));
        shapeRenderer.line(mModel.terminals[2].position, leads.get(2));
        
        // Only the first three arrow points are drawn, as two joined segments.
        shapeRenderer.line(arrow.get(0), arrow.get(1));
        shapeRenderer.line(arrow.get(1), arrow.get(2));
        
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(0)));
        shapeRenderer.line(mModel.terminals[0].position, leads.get(0));
        
        // Base plate
        shapeRenderer.line(plate.get(0), plate.get(1));
    }

    
    @Override
    public void updateCurrent() 
    {
        // Must run before pipelineDrawCurrent in a frame for the dots to move; each counter
        // changes only with its own terminal's value.
        baseCurrCount = updateDotCount(-mModel.terminals[0].voltage, baseCurrCount);
        collCurrCount = updateDotCount(-mModel.terminals[1].voltage, collCurrCount);
        emitterCurrCount = updateDotCount(-mModel.terminals[2].voltage, emitterCurrCount);
    }

    
    @Override
    public List<Point2> getModifiablePoints() 
    {
        // The list is new, but it holds the same Point2 objects as the fields, so changing those
        // points reshapes the symbol, while adding or removing entries does not.
        List<Point2> points = new ArrayList<>();
        
        points.addAll(leads);
        points.addAll(plate);
        points.addAll(arrow);
        points.addAll(darlingtonSign);
        
        return points;
    }


    @Override
    public int getCollideHeight() 
    {
        // The collision and scope sizes are fixed and do not depend on polarity.
        return 96;
    }


    @Override
    public int getScopeHeight() 
    {
        return 96;
    }


    @Override
    public int getScopeWidth() 
    {
        return 64;
    }


    @Override
    public boolean canFlip()
    {
        return true;
    }
    
}
