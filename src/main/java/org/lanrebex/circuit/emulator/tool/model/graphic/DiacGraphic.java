/*
 * Draws a diac symbol and builds its info text from the model's readings. initPoints fills three
 * point lists (leads, body, plate) from offsets around the model center. pipelineDrawOutline reads
 * fixed indices from those lists, so initPoints has to run before any drawing or before
 * getModifiablePoints, since the lists start out null. Each half of the symbol is stroked in the
 * color of its own terminal's voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import graphics.Color2;
import graphics.ValueFormatter;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiacModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import app.resource.ResourceResolver;
import shapes.ShapeRenderer;

public final class DiacGraphic extends BaseComponentGraphic<DiacModel> {
    /**
     * Two Bezier curves are drawn from this list, so it must hold at least six points: indices 0
     * to 2 for terminal 1's half and 3 to 5 for terminal 0's half.
     */
    private java.util.List<Point2> body;
    /**
     * Index 0 is joined to terminal 0 and index 1 to terminal 1.
     */
    private java.util.List<Point2> leads;
    /**
     * Two separate segments are drawn from this list: 0 to 1 on terminal 0's side and 2 to 3 on
     * terminal 1's side.
     */
    private java.util.List<Point2> plate;

    @Override
    public java.lang.String getInfo() {
        // The builder is shared, so it is cleared first to keep earlier text out of the result.
        clearStringBuilder();
        java.lang.StringBuilder sb = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.DIAC, null, sb, "\n");
        sb.append("I = ");
        sb.append(NumberFormats.format2Unit("A", mModel.getValue()));
        sb.append("\n");
        sb.append("Vd = ");
        sb.append(NumberFormats.format2Unit("V", mModel.getElectricValue()));
        sb.append("\n");
        sb.append("Roff = ");
        ValueFormatter.appendWithUnit("Ω", mModel.rOff, sb, "\n");
        sb.append("Ron = ");
        ValueFormatter.appendWithUnit("Ω", mModel.rOn, sb, "\n");
        sb.append("Vb = ");
        ValueFormatter.appendWithUnit("V", mModel.breakdownVoltage, sb, "\n");
        // The last line gets no trailing newline, unlike the lines that come before it.
        sb.append("Ih = ").append(NumberFormats.formatAuto("A", mModel.cutoffCurrent));
        java.lang.String sb5 = this.stringBuilder.toString();
        return sb5;
    }

    @Override
    public void initPoints() {
        // Every call below is given the model center twice, an x and y offset, and the list it
        // adds to. The lists returned by createPointList become body and plate, so the order of
        // these calls decides which index each point gets.
        ArrayList<Point2> list = new ArrayList<>();
        this.leads = list;
        Point2 modelCenter = getModelCenter();
        float f = 0;
        float f2 = 16;
        PointFactory.addPoint(modelCenter, modelCenter, f, f2, list);
        Point2 modelCenter2 = getModelCenter();
        float f3 = -16;
        java.util.List<Point2> createPointList = ValueFormatter.createPointList(modelCenter2, modelCenter2, f, f3, this.leads);
        this.body = createPointList;
        Point2 modelCenter3 = getModelCenter();
        PointFactory.addPoint(modelCenter3, modelCenter3, 32, f3, createPointList);
        Point2 modelCenter4 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter4, modelCenter4, f, f3, this.body);
        Point2 modelCenter5 = getModelCenter();
        float f4 = 16;
        GeometryUtils.addOffsetPoint(modelCenter5, modelCenter5, f4, f4, this.body);
        Point2 modelCenter6 = getModelCenter();
        float f5 = -32;
        GeometryUtils.addOffsetPoint(modelCenter6, modelCenter6, f5, f4, this.body);
        Point2 modelCenter7 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter7, modelCenter7, f, f4, this.body);
        Point2 modelCenter8 = getModelCenter();
        this.plate = ValueFormatter.createPointList(modelCenter8, modelCenter8, -16, f3, this.body);
        Point2 modelCenter9 = getModelCenter();
        PointFactory.addPoint(modelCenter9, modelCenter9, f5, f4, this.plate);
        Point2 modelCenter10 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter10, modelCenter10, 32, f4, this.plate);
        Point2 modelCenter11 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter11, modelCenter11, f5, f3, this.plate);
        Point2 modelCenter12 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter12, modelCenter12, 32, f3, this.plate);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Both colors are worked out before any drawing starts. Each setVoltageColor call stays in
        // force for the draws that follow it, so every group of three shapes must stay directly
        // after its own color call.
        Color2 voltageColor = getVoltageColor(mModel.getVoltage2(0));
        Color2 voltageColor2 = getVoltageColor(mModel.getVoltage2(1));
        setVoltageColor(shapeRenderer, voltageColor2);
        shapeRenderer.drawLine(mModel.terminals[1].position, this.leads.get(1));
        shapeRenderer.drawLine(this.plate.get(2), this.plate.get(3));
        shapeRenderer.drawBezier(this.body.get(0).x, this.body.get(0).y, this.body.get(1).x, this.body.get(1).y, this.body.get(2).x, this.body.get(2).y);
        setVoltageColor(shapeRenderer, voltageColor);
        shapeRenderer.drawLine(mModel.terminals[0].position, this.leads.get(0));
        shapeRenderer.drawLine(this.plate.get(0), this.plate.get(1));
        shapeRenderer.drawBezier(this.body.get(3).x, this.body.get(3).y, this.body.get(4).x, this.body.get(4).y, this.body.get(5).x, this.body.get(5).y);
    }

    public DiacGraphic(DiacModel diacModel) {
        super(diacModel);
    }

    @Override
    public int getScopeWidth() {
        return 80;
    }

    @Override
    public int getLabelX(int i) {
        if (isRotated()) {
            // When rotated, the label is centered on the component: for center x 100 and width 20
            // this gives 90.
            return ((int) getModelCenter().x) - (i / 2);
        }
        // When not rotated, the label sits to the left with a 41.6 gap: for center x 100 and width
        // 20 this gives 38.4, which is cut down to 38.
        return (int) ((getModelCenter().x - i) - 41.6d);
    }

    @Override
    public int getLabelY(int i) {
        if (isRotated()) {
            // When rotated, the label goes i + 32 above the center: for center y 200 and i 20 this
            // gives 148.
            return (int) ((getModelCenter().y - i) - 32);
        }
        return ((int) getModelCenter().y) + (i / 2);
    }

    @Override
    public java.util.List<Point2> getModifiablePoints() {
        // Builds a fresh list each time, in the order leads, body, plate, so changes to the
        // returned list do not touch the stored lists.
        List<Point2> arrayList = new ArrayList<>();
        arrayList.addAll(this.leads);
        arrayList.addAll(this.body);
        arrayList.addAll(this.plate);
        return arrayList;
    }
}
