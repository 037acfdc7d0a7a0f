/*
 * Draws a light sensor as a chip body with a line symbol inside, and reports its chip name, a
 * voltage and the light reading. initPoints runs the parent's point setup first. It then replaces
 * the outline with a 128 by 192 rectangle around the model center and builds the symbol points
 * relative to a shifted anchor. pipelineDrawOutline draws the parent outline first and then joins
 * symbol points by fixed index pairs, so the point order set in initPoints is what gives the
 * symbol its shape.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.LightSensorModel;
import geometry.Point2;
import graphics.UnitFormat;
import shapes.ShapeRenderer;
import support.GraphicHelpers;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class LightSensorGraphic extends ChipGraphic<LightSensorModel> {
    /**
     * Thirteen symbol points in a fixed order; the draw code addresses them by index 0 through 12.
     */
    private List<Point2> symbol;
    
    public LightSensorGraphic(LightSensorModel model) {
        super(model);
    }
    
    @Override
    public void initPoints() {
        super.initPoints();
        
        // Replaces whatever outline the parent set up. The four corners go in at offsets (-64,
        // -96), (64, -96), (-64, 96) and (64, 96), written as 32 and 48 scaled by 2.
        setOutline(new ArrayList<>());
        Point2 modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter, -32 * 2, -48 * 2, getOutline());
        modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter,  32 * 2, -48 * 2, getOutline());
        modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter, -32 * 2,  48 * 2, getOutline());
        modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter,  32 * 2,  48 * 2, getOutline());
        
        modelCenter = getModelCenter();
        // The symbol anchor is shifted in x by -32 / 6.0F, about -5.33. The float literal keeps
        // the fraction, where integer division would give -5.
        final Point2 center = PointFactory.copyOffset(modelCenter, modelCenter, -32 / 6.0F, 0);
        
        symbol = new ArrayList<>();
        // All offsets are relative to the same anchor. Points 0 to 6 outline one closed shape, and
        // points 7 to 12 form three separate segments.
        symbol.add(new Point2(center).offset(-22, 8));
        PointFactory.addOffsetCopy(center, 4,  8, symbol);
        PointFactory.addOffsetCopy(center, 1,  4, symbol);
        PointFactory.addOffsetCopy(center, -2, 1, symbol);
        PointFactory.addOffsetCopy(center, -9, -1, symbol);
        PointFactory.addOffsetCopy(center, -14, 0, symbol);
        PointFactory.addOffsetCopy(center, -17, 2, symbol);
        // Points 7 through 12 pair up as (7, 8), (9, 10) and (11, 12), and each pair is drawn as a
        // lone segment.
        PointFactory.addOffsetCopy(center, -40, -19, symbol);
        PointFactory.addOffsetCopy(center, -25, -4, symbol);
        PointFactory.addOffsetCopy(center, -10, -30, symbol);
        PointFactory.addOffsetCopy(center, -10, -8,  symbol);
        PointFactory.addOffsetCopy(center, 19, -19,  symbol);
        PointFactory.addOffsetCopy(center, 4, -4,    symbol);
    }
    
    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        
        // Edges 0-1 through 5-6, plus the closing edge 6-0, form a seven-sided closed shape. If
        // initPoints produces fewer than 13 points, these calls throw IndexOutOfBoundsException.
        shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
        shapeRenderer.drawLine(symbol.get(1), symbol.get(2));
        shapeRenderer.drawLine(symbol.get(2), symbol.get(3));
        shapeRenderer.drawLine(symbol.get(3), symbol.get(4));
        shapeRenderer.drawLine(symbol.get(4), symbol.get(5));
        shapeRenderer.drawLine(symbol.get(5), symbol.get(6));
        shapeRenderer.drawLine(symbol.get(6), symbol.get(0));
        shapeRenderer.drawLine(symbol.get(7), symbol.get(8));
        shapeRenderer.drawLine(symbol.get(9), symbol.get(10));
        shapeRenderer.drawLine(symbol.get(11), symbol.get(12));
    }
    
    @Override
    public String getInfo() {
        clearStringBuilder();
        
        stringBuilder.append(getChipName()).append("\n");
        stringBuilder.append("V = "); UnitFormat.appendValue("V", mModel.terminals[0].current, stringBuilder, "\n");
        // The cast truncates the reading toward zero; for example, 12.9 shows as 12 lx.
        stringBuilder.append("L = ").append((int) mModel.reading).append(" lx");
        
        return stringBuilder.toString();
    }
    
    //region GraphicConstraints
    @Override
    public boolean canRotate() {
        // Rotation is refused outright; the outline and symbol offsets in initPoints are never
        // rotated here.
        return false;
    }
    
    @Override
    public int getHeight() {
        // Height 224 matches getCollideHeight, while the collision width of 160 is 32 more than
        // getWidth's 128.
        return 224;
    }
    
    @Override
    public int getWidth() {
        return 128;
    }
    
    @Override
    public int getCornerSize() {
        return 32;
    }
    
    @Override
    public int getCollideWidth() {
        return 160;
    }
    
    @Override
    public int getCollideHeight() {
        return 224;
    }
    
    @Override
    public int getLabelX(int flags) {
        // The label sits 16 off the center in x and 128 off in y, which is beyond the outline's
        // half-height of 96.
        return (int) getModelCenter().x - 16;
    }
    
    @Override
    public int getLabelY(int flags) {
        return (int) getModelCenter().y - 128;
    }
    //endregion
    
    @Override
    public List<Point2> getModifiablePoints() {
        // The parent's modifiable points come first, then the symbol points. The list is new, but
        // it holds the same symbol Point2 objects, so changes to them show in the drawn symbol.
        List<Point2> result = new ArrayList<>(super.getModifiablePoints());
        result.addAll(symbol);
        
        return result;
    }
}
