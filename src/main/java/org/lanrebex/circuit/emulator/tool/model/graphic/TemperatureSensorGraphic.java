/*
 * Draws a fixed-orientation chip for the temperature sensor model. The drawing is a rectangular
 * outline plus a line symbol built from 18 points. The info text shows a terminal value and the
 * model's last temperature. initPoints first runs the base setup, then replaces the outline and
 * rebuilds the symbol. pipelineDrawOutline and getModifiablePoints read that symbol list, so they
 * rely on initPoints having run.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import graphics.ValueFormatter;
import helpers.PointLists;
import org.lanrebex.circuit.emulator.tool.model.circuit.TemperatureSensorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class TemperatureSensorGraphic extends ChipGraphic<TemperatureSensorModel> {
    /**
     * Holds 18 points whose indices are fixed by the order they are added in initPoints, and
     * pipelineDrawOutline reads them by those indices.
     */
    private List<Point2> symbol;

    public TemperatureSensorGraphic(TemperatureSensorModel model) {
        super(model);
    }

    @Override
    public boolean canRotate(){
        return false;
    }

    @Override
    public int getCornerSize(){
        return 32;
    }

    @Override
    public int getWidth(){
        return 128;
    }

    @Override
    public int getHeight(){
        return 224;
    }

    @Override
    public int getCollideWidth(){
        // The collision area is 32 wider than the drawn width of 128 but has the same height.
        return 160;
    }

    @Override
    public int getCollideHeight(){
        return 224;
    }

    @Override
    public int getLabelX(int textWidth){
        // center.x is truncated to int before 16 is subtracted, and text size is ignored: a
        // center.x of 300.7 gives 284.
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int textHeight){
        // The label sits 128 from center vertically, past the outline's 96 half-height, and
        // textHeight is ignored.
        return (int) getModelCenter().y - 128;
    }

    @Override
    public String getInfo(){
        clearStringBuilder();
        stringBuilder.append(getChipName()).append("\n");
        stringBuilder.append("V = ");
        // The value after "V = " is terminal 0's current field, passed with the unit "V" and a
        // "\n" argument.
        ValueFormatter.appendFormatted("V", mModel.terminals[0].current, stringBuilder, "\n");
        // Temperature is formatted with fractionFormat2 and a degree Celsius suffix.
        stringBuilder.append("T = ").append(NumberFormats.formatWithUnit(NumberFormats.fractionFormat2, mModel.lastTemperature, "\u00b0C"));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints(){
        super.initPoints();
        // Replaces any outline set by super.initPoints with a new list, which then receives the
        // four corners.
        setOutline(new ArrayList<>());
        List<Point2> outline = getOutline();
        Point2 center = getModelCenter();
        // Corners are offset (-64,-96), (64,-96), (-64,96) and (64,96), so the box is 128 wide,
        // matching getWidth, and 192 tall.
        PointLists.addRotatedPoint(center, center, -64.0F, -96.0F, outline);
        outline = getOutline();
        center = getModelCenter();
        PointLists.addRotatedPoint(center, center, 64.0F, -96.0F, outline);
        outline = getOutline();
        center = getModelCenter();
        PointLists.addRotatedPoint(center, center, -64.0F, 96.0F, outline);
        outline = getOutline();
        center = getModelCenter();
        PointLists.addRotatedPoint(center, center, 64.0F, 96.0F, outline);
        center = getModelCenter();
        // Every symbol point is relative to this anchor, which is shifted -5.3333335 in x from the
        // center.
        Point2 offset = PointFactory.offsetPoint(center, center, -5.3333335F, 0.0F);
        symbol = new ArrayList<>();
        // Index 0 is built directly as a copy of the anchor plus (0, 40), and the remaining points
        // go through addPoint with the same anchor.
        Point2 first = new Point2(offset);
        first.add(0.0F, 40.0F);
        symbol.add(first);
        // Indices 0 to 3 run from (0,40) to (-16,40), then to (-16,-40) and on to (0,-40).
        PointFactory.addPoint(offset, -16.0F, 40.0F, symbol);
        PointFactory.addPoint(offset, -16.0F, -40.0F, symbol);
        PointFactory.addPoint(offset, 0.0F, -40.0F, symbol);
        // Indices 4 and 5 form the middle line at y 0, and indices 6 to 13 form four short marks
        // from x -16 to -10 at y 26, 12, -26 and -12.
        PointFactory.addPoint(offset, -16.0F, 0.0F, symbol);
        PointFactory.addPoint(offset, 0.0F, 0.0F, symbol);
        PointFactory.addPoint(offset, -16.0F, 26.0F, symbol);
        PointFactory.addPoint(offset, -10.0F, 26.0F, symbol);
        PointFactory.addPoint(offset, -16.0F, 12.0F, symbol);
        PointFactory.addPoint(offset, -10.0F, 12.0F, symbol);
        PointFactory.addPoint(offset, -16.0F, -26.0F, symbol);
        PointFactory.addPoint(offset, -10.0F, -26.0F, symbol);
        PointFactory.addPoint(offset, -16.0F, -12.0F, symbol);
        PointFactory.addPoint(offset, -10.0F, -12.0F, symbol);
        // Indices 14 to 17 form a cross: a horizontal stroke at y 40 from x 9 to 24, and a
        // vertical stroke at x 17 from y 32 to 48.
        PointFactory.addPoint(offset, 9.0F, 40.0F, symbol);
        PointFactory.addPoint(offset, 24.0F, 40.0F, symbol);
        PointFactory.addPoint(offset, 17.0F, 32.0F, symbol);
        PointFactory.addPoint(offset, 17.0F, 48.0F, symbol);
    }

    @Override
    public List<Point2> getModifiablePoints(){
        // toMutableList returns a new list, so adding the symbol points leaves the base class's
        // list unchanged.
        List<Point2> modifiablePoints = CollectionsKt.toMutableList(super.getModifiablePoints());
        modifiablePoints.addAll(symbol);
        return modifiablePoints;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer){
        super.pipelineDrawOutline(shapeRenderer);
        // Segments 0-1, 1-2 and 2-3 chain into one connected path, and the rest are separate
        // pairs, so these indices must match the order used in initPoints.
        shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
        shapeRenderer.drawLine(symbol.get(1), symbol.get(2));
        shapeRenderer.drawLine(symbol.get(2), symbol.get(3));
        shapeRenderer.drawLine(symbol.get(4), symbol.get(5));
        shapeRenderer.drawLine(symbol.get(6), symbol.get(7));
        shapeRenderer.drawLine(symbol.get(8), symbol.get(9));
        shapeRenderer.drawLine(symbol.get(10), symbol.get(11));
        shapeRenderer.drawLine(symbol.get(12), symbol.get(13));
        shapeRenderer.drawLine(symbol.get(14), symbol.get(15));
        shapeRenderer.drawLine(symbol.get(16), symbol.get(17));
    }
}
