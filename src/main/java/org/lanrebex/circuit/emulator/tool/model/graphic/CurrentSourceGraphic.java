/*
 * Draws a current source as a circle with an arrow and two leads to the terminals, and supplies an
 * info text giving the type, current and voltage. initPoints fills the leads and arrow lists
 * relative to the model centre. pipelineDrawOutline and getModifiablePoints read those lists by
 * index, so initPoints must run first or the fields are still null. Each drawn part is coloured
 * from the terminal voltages of the model.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import attribute.DefaultLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.model.circuit.CurrentSourceModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public final class CurrentSourceGraphic extends BaseComponentGraphic<CurrentSourceModel> {
    /**
     * Four points: the shaft start (offset 0,-10), the tip (0,10) and two barbs at (-6,4) and
     * (6,4). The drawing code relies on this order.
     */
    private List<Point2> arrow;
    /**
     * Lead ends: index 0 is requested with offset (0, 20), and index 1 is the centre moved by (0,
     * -20).
     */
    private List<Point2> leads;

    @Override
    public String getInfo() {
        clearStringBuilder();
        stringBuilder
                .append(resourceResolver.formatValue(((CurrentSourceModel) this.mModel).getComponentType(), null))
                .append("\n")
                .append("I = ")
                .append(NumberFormats.format2Unit("A", ((CurrentSourceModel) this.mModel).getValue()))
                .append("\n")
                .append("Vd = ")
                .append(NumberFormats.format2Unit("V", ((CurrentSourceModel) this.mModel).getElectricValue()));
        return stringBuilder.toString();
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new DefaultLabelAttribute();
    }

    @Override
    public void initPoints() {
        ArrayList arrayList = new ArrayList(2);
        this.leads = arrayList;
        Point2 center = getModelCenter();
        PointFactory.addInitialPoint(center, center, 0.0f, 20.0f, arrayList);
        List<Point2> leads = this.leads;
        Point2 center2 = new Point2(getModelCenter());
        center2.offset(0.0f, -20.0f);
        leads.add(center2);
        ArrayList arrayList2 = new ArrayList(4);
        this.arrow = arrayList2;
        Point2 center3 = getModelCenter();
        PointFactory.addInitialPoint(center3, center3, 0.0f, -10.0f, arrayList2);
        List<Point2> arrow = this.arrow;
        Point2 center4 = getModelCenter();
        GeometryUtils.addPoint(center4, center4, 0.0f, 10.0f, arrow);
        List<Point2> arrow2 = this.arrow;
        Point2 center5 = getModelCenter();
        GeometryUtils.addPoint(center5, center5, -6.0f, 4.0f, arrow2);
        List<Point2> arrow3 = this.arrow;
        Point2 center6 = getModelCenter();
        GeometryUtils.addPoint(center6, center6, 6.0f, 4.0f, arrow3);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        double voltage2 = ((CurrentSourceModel) this.mModel).getVoltage2(0);
        // The arrow and the circle take the colour of the average of both terminal voltages; for
        // example, 10 V and 0 V give 5 V.
        setVoltageColor(shapeRenderer, getVoltageColor((voltage2 + ((CurrentSourceModel) this.mModel).getVoltage2(1)) / 2.0d));
        Point2 point2 = this.arrow.get(0);
        Point2 point22 = this.arrow.get(1);
        // Draws the shaft first, then the two barbs, each starting from the tip at index 1.
        shapeRenderer.drawLine(point2, point22);
        Point2 point23 = this.arrow.get(1);
        Point2 point24 = this.arrow.get(2);

        shapeRenderer.drawLine(point23, point24);
        Point2 point25 = this.arrow.get(1);
        Point2 point26 = this.arrow.get(3);

        shapeRenderer.drawLine(point25, point26);
        // Radius 21.333334 places the lead ends, at ±20 from the centre, just inside the circle.
        shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 21.333334f);
        setVoltageColor(shapeRenderer, getVoltageColor(((CurrentSourceModel) this.mModel).getVoltage2(0)));
        // Terminal 0 joins lead index 1 and terminal 1 joins lead index 0. Each lead is coloured
        // by the voltage of its own terminal.
        Point2 point27 = ((CurrentSourceModel) this.mModel).terminals[0].position;

        Point2 point28 = this.leads.get(1);

        shapeRenderer.drawLine(point27, point28);
        setVoltageColor(shapeRenderer, getVoltageColor(((CurrentSourceModel) this.mModel).getVoltage2(1)));
        Point2 point29 = ((CurrentSourceModel) this.mModel).terminals[1].position;

        Point2 point210 = this.leads.get(0);

        shapeRenderer.drawLine(point29, point210);
    }

    public CurrentSourceGraphic(CurrentSourceModel currentSourceModel) {
        super(currentSourceModel);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Returns a new list holding the leads first and then the arrow, six points in all once
        // initPoints has run. Before that it throws NullPointerException.
        int size = this.leads.size() + this.arrow.size();
        ArrayList arrayList = new ArrayList(size);
        arrayList.addAll(this.leads);
        arrayList.addAll(this.arrow);
        return arrayList;
    }
}
