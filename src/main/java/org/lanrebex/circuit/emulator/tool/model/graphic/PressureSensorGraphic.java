/*
 * Draws and describes a pressure sensor chip on the circuit canvas. initPoints builds a 128 by 192
 * rectangular outline around the model center plus an 18-point symbol, pipelineDrawOutline joins
 * fixed pairs of those symbol points with lines, and getInfo reports the model's first terminal
 * value and its pressure. The symbol list is created only in initPoints, so getModifiablePoints
 * and pipelineDrawOutline need initPoints to have run first.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import graphics.ValueFormatter;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.PressureSensorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class PressureSensorGraphic extends ChipGraphic<PressureSensorModel> {
    /**
     * Symbol points in the order initPoints adds them; pipelineDrawOutline reads them by index 0
     * to 17, so the order is part of the drawing. Null until initPoints runs.
     */
    private List<Point2> symbol;

    public PressureSensorGraphic(PressureSensorModel pressureSensorModel) {
        super(pressureSensorModel);
    }

    @Override 
    public boolean canRotate() {
        return false;
    }

    @Override 
    public int getCollideHeight() {
        return 224;
    }

    @Override 
    public int getCollideWidth() {
        // Collision width 160 exceeds the 128 returned by getWidth, while collision height matches
        // getHeight at 224.
        return 160;
    }

    @Override 
    public int getCornerSize() {
        return 32;
    }

    @Override 
    public String getInfo() {
        // The shared stringBuilder field is reused, so it is cleared first; the String returned at
        // the end is a separate snapshot, unaffected when the builder is cleared again.
        clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        stringBuilder.append(getChipName());
        stringBuilder.append("\n");
        stringBuilder.append("V = ");
        // Appends the first terminal's current field with unit label V and a trailing newline;
        // terminals must hold at least one entry.
        ValueFormatter.appendFormatted("V", ((PressureSensorModel) this.mModel).terminals[0].current, stringBuilder, "\n");
        StringBuilder sb = stringBuilder.append("P = ");
        PressureSensorModel pressureSensorModel = (PressureSensorModel) this.mModel;
        double d = pressureSensorModel.pressure;
        NumberFormat numberFormat = NumberFormats.integerFormat;
        // If the shared integer format is unset, this throws NullPointerException after "P = " has
        // already been appended to the builder.
        Objects.requireNonNull(numberFormat);
        // Pressure is formatted with the integer format and given the unit hPa.
        sb.append(NumberFormats.formatWithSpace(numberFormat, d, "hPa"));
        String sb2 = this.stringBuilder.toString();
        return sb2;
    }

    @Override 
    public int getHeight() {
        return 224;
    }

    @Override 
    public int getLabelX(int i) {
        // The index argument is ignored; the label sits 16 left of the model center and, from
        // getLabelY, at y minus 128, which is 32 beyond the outline edge at y minus 96.
        return (int) getModelCenter().x - 16;
    }

    @Override 
    public int getLabelY(int i) {
        return (int) getModelCenter().y - 128;
    }

    @Override 
    public List<Point2> getModifiablePoints() {
        // Builds a new list, but its entries are the same Point2 objects as the parent's points
        // and the symbol, so changes to those points reach the symbol too.
        List modifiablePoints = super.getModifiablePoints();
        ArrayList<Point2> copyToArrayList = new ArrayList<>((Collection) modifiablePoints);
        List<Point2> list = this.symbol;
        // Throws NullPointerException here if initPoints has not yet set symbol.
        copyToArrayList.addAll(list);
        return copyToArrayList;
    }

    @Override 
    public int getWidth() {
        return 128;
    }

    @Override 
    public void initPoints() {
        // Parent points come first; the outline and symbol below are rebuilt from the model center
        // on each call, replacing the earlier lists.
        super.initPoints();
        List list = (List) new ArrayList();
        setOutline(list);
        List<Point2> outline = getOutline();
        Point2 modelCenter = getModelCenter();
        // Four corners at x ±64 and y ±96 from the center give a 128 by 192 outline, matching
        // getWidth; the order is (-64,-96), (64,-96), (-64,96), (64,96).
        GeometryUtils.addTranslatedCopy(modelCenter, modelCenter, -64.0f, -96.0f, outline);
        List<Point2> outline1 = getOutline();
        Point2 modelCenter1 = getModelCenter();
        GeometryUtils.addTranslatedCopy(modelCenter1, modelCenter1, 64.0f, -96.0f, outline1);
        List<Point2> outline2 = getOutline();
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addTranslatedCopy(modelCenter2, modelCenter2, -64.0f, 96.0f, outline2);
        List<Point2> outline3 = getOutline();
        Point2 modelCenter3 = getModelCenter();
        GeometryUtils.addTranslatedCopy(modelCenter3, modelCenter3, 64.0f, 96.0f, outline3);
        // The symbol points are placed relative to a point slightly left of the center
        Point2 modelCenter4 = getModelCenter();
        Point2 axisPoint = PointFactory.translatedCopy(modelCenter4, modelCenter4, -5.3333335f, 0.0f);
        this.symbol = (List) new ArrayList();
        // Index 0 is the axis point offset by (-40,35); indexes 1 to 17 follow as offsets from the
        // axis point.
        Point2 originPoint = new Point2(axisPoint);
        originPoint.offset(-40.0f, 35.0f);
        List<Point2> list2 = this.symbol;
        list2.add(originPoint);
        List<Point2> list3 = this.symbol;
        // Indexes 0 to 3 form the first mark: a vertical stroke at x -40 from y 35 to -35, and
        // side points at (-51,-17) and (-30,-17) that pipelineDrawOutline joins to index 1.
        PointFactory.addPoint(axisPoint, -40.0f, -35.0f, list3);
        List<Point2> list4 = this.symbol;
        PointFactory.addPoint(axisPoint, -51.0f, -17.0f, list4);
        List<Point2> list5 = this.symbol;
        PointFactory.addPoint(axisPoint, -30.0f, -17.0f, list5);
        List<Point2> list6 = this.symbol;
        // Indexes 4 to 7 repeat that shape at x -13, with side points at x -23 and -3.
        PointFactory.addPoint(axisPoint, -13.0f, 35.0f, list6);
        List<Point2> list7 = this.symbol;
        PointFactory.addPoint(axisPoint, -13.0f, -35.0f, list7);
        List<Point2> list8 = this.symbol;
        PointFactory.addPoint(axisPoint, -23.0f, -17.0f, list8);
        List<Point2> list9 = this.symbol;
        PointFactory.addPoint(axisPoint, -3.0f, -17.0f, list9);
        List<Point2> list10 = this.symbol;
        // Indexes 8 to 17 lie between x 8 and 21: corners at y ±35, a middle bar at y 0, and short
        // bars at y 17 and -17.
        PointFactory.addPoint(axisPoint, 21.0f, 35.0f, list10);
        List<Point2> list11 = this.symbol;
        PointFactory.addPoint(axisPoint, 21.0f, -35.0f, list11);
        List<Point2> list12 = this.symbol;
        PointFactory.addPoint(axisPoint, 8.0f, 35.0f, list12);
        List<Point2> list13 = this.symbol;
        PointFactory.addPoint(axisPoint, 8.0f, 0.0f, list13);
        List<Point2> list14 = this.symbol;
        PointFactory.addPoint(axisPoint, 21.0f, 0.0f, list14);
        List<Point2> list15 = this.symbol;
        PointFactory.addPoint(axisPoint, 8.0f, -35.0f, list15);
        List<Point2> list16 = this.symbol;
        PointFactory.addPoint(axisPoint, 12.0f, 17.0f, list16);
        List<Point2> list17 = this.symbol;
        PointFactory.addPoint(axisPoint, 21.0f, 17.0f, list17);
        List<Point2> list18 = this.symbol;
        PointFactory.addPoint(axisPoint, 12.0f, -17.0f, list18);
        List<Point2> list19 = this.symbol;
        PointFactory.addPoint(axisPoint, 21.0f, -17.0f, list19);
    }

    @Override 
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // The parent drawing runs first, then the symbol lines are drawn after it.
        super.pipelineDrawOutline(shapeRenderer);
        // Draw the symbol as line segments between pairs of its points
        List<Point2> list = this.symbol;
        Point2 point2 = list.get(0);
        List<Point2> list2 = this.symbol;
        // Indexes are fixed positions from initPoints, so reordering points there changes which
        // segments are drawn, and symbol needs at least 18 entries; for example, 0 to 1 is the
        // stroke from (-40,35) to (-40,-35) relative to the axis point.
        shapeRenderer.drawLine(point2, list2.get(1));
        List<Point2> list3 = this.symbol;
        Point2 point22 = list3.get(1);
        List<Point2> list4 = this.symbol;
        shapeRenderer.drawLine(point22, list4.get(2));
        List<Point2> list5 = this.symbol;
        Point2 point23 = list5.get(1);
        List<Point2> list6 = this.symbol;
        shapeRenderer.drawLine(point23, list6.get(3));
        List<Point2> list7 = this.symbol;
        Point2 point24 = list7.get(4);
        List<Point2> list8 = this.symbol;
        shapeRenderer.drawLine(point24, list8.get(5));
        List<Point2> list9 = this.symbol;
        Point2 point25 = list9.get(5);
        List<Point2> list10 = this.symbol;
        shapeRenderer.drawLine(point25, list10.get(6));
        List<Point2> list11 = this.symbol;
        Point2 point26 = list11.get(5);
        List<Point2> list12 = this.symbol;
        shapeRenderer.drawLine(point26, list12.get(7));
        List<Point2> list13 = this.symbol;
        Point2 point27 = list13.get(8);
        List<Point2> list14 = this.symbol;
        // Segments 8-9, 8-10 and 9-13 give three sides of the right-hand mark: x 21 from y 35 to
        // -35, and 13-unit bars at y 35 and -35 back to x 8.
        shapeRenderer.drawLine(point27, list14.get(9));
        List<Point2> list15 = this.symbol;
        Point2 point28 = list15.get(8);
        List<Point2> list16 = this.symbol;
        shapeRenderer.drawLine(point28, list16.get(10));
        List<Point2> list17 = this.symbol;
        Point2 point29 = list17.get(9);
        List<Point2> list18 = this.symbol;
        shapeRenderer.drawLine(point29, list18.get(13));
        List<Point2> list19 = this.symbol;
        Point2 point210 = list19.get(11);
        List<Point2> list20 = this.symbol;
        // Points 11 and 12 give the middle bar at y 0 from x 8 to 21.
        shapeRenderer.drawLine(point210, list20.get(12));
        List<Point2> list21 = this.symbol;
        Point2 point211 = list21.get(11);
        List<Point2> list22 = this.symbol;
        shapeRenderer.drawLine(point211, list22.get(12));
        List<Point2> list23 = this.symbol;
        Point2 point212 = list23.get(14);
        List<Point2> list24 = this.symbol;
        // The last two segments are the short bars from x 12 to 21 at y 17 and -17.
        shapeRenderer.drawLine(point212, list24.get(15));
        List<Point2> list25 = this.symbol;
        Point2 point213 = list25.get(16);
        List<Point2> list26 = this.symbol;
        shapeRenderer.drawLine(point213, list26.get(17));
    }
}
