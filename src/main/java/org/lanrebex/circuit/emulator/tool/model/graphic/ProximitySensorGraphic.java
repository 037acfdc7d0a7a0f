/*
 * Builds and describes the on-screen graphic of a proximity sensor chip, extending ChipGraphic
 * with the model it wraps. initPoints creates the outline as four corner points around the model
 * center, then fills the symbol list with 22 points placed from an origin near the center.
 * getModifiablePoints returns those symbol points together with the base class's points, and
 * pipelineDrawOutline joins them into line segments after the base outline is drawn. getInfo
 * assembles a text readout from the model's fields. initPoints must run before the symbol list is
 * read, because the list starts out null.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.ProximitySensorModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import units.UnitFormatter;

/**
 * <p>
 * Graphical model of a proximity sensor.
 *
 * @see org.lanrebex.circuit.emulator.tool.model.circuit.ProximitySensorModel
 */

public final class ProximitySensorGraphic extends ChipGraphic<ProximitySensorModel> {
    /**
     * Symbol vertices in a fixed order that pipelineDrawOutline relies on: 0–6 form a closed loop,
     * then 7–11, 12–16 and 17–21 are three separate open polylines; it must hold at least 22
     * points.
     */
    private List<Point2> symbol;

    public ProximitySensorGraphic(ProximitySensorModel model) {
        super(model);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        return 224;
    }

    /**
     * The collision box is 160 wide against a drawn width of 128, so it reaches 16 units past the
     * body on each side; its height of 224 matches getHeight.
     */
    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getCornerSize() {
        return 32;
    }

    @Override
    public String getInfo() {
        // The builder is a shared field, so it is cleared first; otherwise text from earlier calls
        // would stay at the front of the result.
        clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        stringBuilder.append(getChipName());
        stringBuilder.append("\n");
        stringBuilder.append("V = ");
        // Appends the current field of the model's first terminal through PointFactory with the
        // unit label "V" and a trailing newline, so the next line starts on its own row.
        PointFactory.appendFormatted("V", ((ProximitySensorModel) this.mModel).terminals[0].current, stringBuilder, "\n");
        stringBuilder.append("D = ");
        // The second line shows the model's pressure field, formatted by UnitFormatter with "cm"
        // as the unit; no newline follows, so this is the last line.
        stringBuilder.append(UnitFormatter.formatAuto("cm", ((ProximitySensorModel) this.mModel).pressure));
        String sb = stringBuilder.toString();
        return sb;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getLabelX(int i) {
        // The label index is ignored; every label sits 16 units left of the model center.
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int i) {
        // The outline reaches 96 units from the center, so an offset of 128 puts the label 32
        // units clear of the body.
        return ((int) getModelCenter().y) - 128;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Copies the base class's points into a new mutable list, so adding the symbol points does
        // not change the list the base class returned.
        ArrayList points = (ArrayList) CollectionsKt.toMutableList(super.getModifiablePoints());
        List<Point2> list = this.symbol;
        // Throws NullPointerException if initPoints has not run yet, since symbol is still null.
        points.addAll(list);
        return points;
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        ArrayList arrayList = new ArrayList();
        // A fresh outline list is set on every call, so calling initPoints again replaces the
        // corners instead of adding four more.
        setOutline(arrayList);
        List<Point2> list = getOutline();
        Point2 point2 = getModelCenter();
        // The four corners sit at ±64 in x and ±96 in y from the center, giving a 128 by 192 body,
        // for example (-64, -96) for the first corner.
        GeometryUtils.addOffsetPoint(point2, point2, -64.0f, -96.0f, list);
        List<Point2> list2 = getOutline();
        Point2 point4 = getModelCenter();
        GeometryUtils.addOffsetPoint(point4, point4, 64.0f, -96.0f, list2);
        List<Point2> list3 = getOutline();
        Point2 point6 = getModelCenter();
        GeometryUtils.addOffsetPoint(point6, point6, -64.0f, 96.0f, list3);
        List<Point2> list4 = getOutline();
        Point2 point8 = getModelCenter();
        GeometryUtils.addOffsetPoint(point8, point8, 64.0f, 96.0f, list4);
        Point2 point10 = getModelCenter();
        // All symbol points below are measured from this origin, shifted from the model center by
        // -5.3333335 in x and 0 in y.
        Point2 symbolOrigin = PointFactory.offset(point10, point10, -5.3333335f, 0.0f);
        // A new list is made on each call, so the indices used in pipelineDrawOutline always start
        // at 0.
        this.symbol = new ArrayList();
        List<Point2> list5 = this.symbol;
        // Index 0 is built on a copy, so adding (-22, 8) leaves symbolOrigin itself unchanged for
        // the offsets that follow.
        Point2 point22 = new Point2(symbolOrigin);
        point22.add(-22.0f, 8.0f);
        list5.add(point22);
        List<Point2> symbol1 = this.symbol;

        PointFactory.addOffset(symbolOrigin, 4.0f, 8.0f, symbol1);
        List<Point2> symbol2 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 1.0f, 4.0f, symbol2);
        List<Point2> symbol3 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -2.0f, 1.0f, symbol3);
        List<Point2> symbol4 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -9.0f, -1.0f, symbol4);
        List<Point2> symbol5 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -14.0f, 0.0f, symbol5);
        List<Point2> symbol6 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -17.0f, 2.0f, symbol6);
        List<Point2> symbol7 = this.symbol;
        // Indices 7 to 11 start the first open polyline, running from (-18, -6) to (0, -6)
        // relative to the origin.
        PointFactory.addOffset(symbolOrigin, -18.0f, -6.0f, symbol7);
        List<Point2> symbol8 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -16.0f, -11.0f, symbol8);
        List<Point2> symbol9 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -10.0f, -14.0f, symbol9);
        List<Point2> symbol10 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -3.0f, -11.0f, symbol10);
        List<Point2> symbol11 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 0.0f, -6.0f, symbol11);
        List<Point2> symbol12 = this.symbol;
        // Indices 12 to 16 form the second polyline, reaching up to -24 in y against -14 for the
        // first one.
        PointFactory.addOffset(symbolOrigin, -23.0f, -15.0f, symbol12);
        List<Point2> symbol13 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -19.0f, -20.0f, symbol13);
        List<Point2> symbol14 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -10.0f, -24.0f, symbol14);
        List<Point2> symbol15 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 0.0f, -20.0f, symbol15);
        List<Point2> symbol16 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 5.0f, -15.0f, symbol16);
        List<Point2> symbol17 = this.symbol;
        // Indices 17 to 21 form the third and largest polyline, reaching -35 in y and spanning x
        // from -29 to 11.
        PointFactory.addOffset(symbolOrigin, -29.0f, -23.0f, symbol17);
        List<Point2> symbol18 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -20.0f, -32.0f, symbol18);
        List<Point2> symbol19 = this.symbol;
        PointFactory.addOffset(symbolOrigin, -10.0f, -35.0f, symbol19);
        List<Point2> symbol20 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 1.0f, -32.0f, symbol20);
        List<Point2> symbol21 = this.symbol;
        PointFactory.addOffset(symbolOrigin, 11.0f, -24.0f, symbol21);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // The base outline is drawn first, so the symbol lines are drawn after it.
        super.pipelineDrawOutline(shapeRenderer);
        List<Point2> symbol1 = this.symbol;
        Point2 start1 = symbol1.get(0);
        List<Point2> symbol2 = this.symbol;
        shapeRenderer.line(start1, symbol2.get(1));
        List<Point2> symbol3 = this.symbol;
        Point2 start2 = symbol3.get(1);
        List<Point2> symbol4 = this.symbol;
        shapeRenderer.line(start2, symbol4.get(2));
        List<Point2> symbol5 = this.symbol;
        Point2 start3 = symbol5.get(2);
        List<Point2> symbol6 = this.symbol;
        shapeRenderer.line(start3, symbol6.get(3));
        List<Point2> symbol7 = this.symbol;
        Point2 start4 = symbol7.get(3);
        List<Point2> symbol8 = this.symbol;
        shapeRenderer.line(start4, symbol8.get(4));
        List<Point2> symbol9 = this.symbol;
        Point2 start5 = symbol9.get(4);
        List<Point2> symbol10 = this.symbol;
        shapeRenderer.line(start5, symbol10.get(5));
        List<Point2> symbol11 = this.symbol;
        Point2 start6 = symbol11.get(5);
        List<Point2> symbol12 = this.symbol;
        shapeRenderer.line(start6, symbol12.get(6));
        List<Point2> symbol13 = this.symbol;
        Point2 start7 = symbol13.get(6);
        List<Point2> symbol14 = this.symbol;
        // Joining point 6 back to point 0 closes the seven-point loop.
        shapeRenderer.line(start7, symbol14.get(0));
        List<Point2> symbol15 = this.symbol;
        // No segment joins 6 to 7, so the next polyline is drawn apart from the loop.
        Point2 start8 = symbol15.get(7);
        List<Point2> symbol16 = this.symbol;
        shapeRenderer.line(start8, symbol16.get(8));
        List<Point2> symbol17 = this.symbol;
        Point2 start9 = symbol17.get(8);
        List<Point2> symbol18 = this.symbol;
        shapeRenderer.line(start9, symbol18.get(9));
        List<Point2> symbol19 = this.symbol;
        Point2 start10 = symbol19.get(9);
        List<Point2> symbol20 = this.symbol;
        shapeRenderer.line(start10, symbol20.get(10));
        List<Point2> symbol21 = this.symbol;
        Point2 start11 = symbol21.get(10);
        List<Point2> symbol22 = this.symbol;
        shapeRenderer.line(start11, symbol22.get(11));
        List<Point2> symbol23 = this.symbol;
        // Starting at 12 rather than 11 leaves a gap between the first and second polylines.
        Point2 start12 = symbol23.get(12);
        List<Point2> symbol24 = this.symbol;
        shapeRenderer.line(start12, symbol24.get(13));
        List<Point2> symbol25 = this.symbol;
        Point2 start13 = symbol25.get(13);
        List<Point2> symbol26 = this.symbol;
        shapeRenderer.line(start13, symbol26.get(14));
        List<Point2> symbol27 = this.symbol;
        Point2 start14 = symbol27.get(14);
        List<Point2> symbol28 = this.symbol;
        shapeRenderer.line(start14, symbol28.get(15));
        List<Point2> symbol29 = this.symbol;
        Point2 start15 = symbol29.get(15);
        List<Point2> symbol30 = this.symbol;
        shapeRenderer.line(start15, symbol30.get(16));
        List<Point2> symbol31 = this.symbol;
        // Starting at 17 likewise separates the third polyline; its last segment reads index 21,
        // the highest index initPoints adds.
        Point2 start16 = symbol31.get(17);
        List<Point2> symbol32 = this.symbol;
        shapeRenderer.line(start16, symbol32.get(18));
        List<Point2> symbol33 = this.symbol;
        Point2 start17 = symbol33.get(18);
        List<Point2> symbol34 = this.symbol;
        shapeRenderer.line(start17, symbol34.get(19));
        List<Point2> symbol35 = this.symbol;
        Point2 start18 = symbol35.get(19);
        List<Point2> symbol36 = this.symbol;
        shapeRenderer.line(start18, symbol36.get(20));
        List<Point2> symbol37 = this.symbol;
        Point2 start19 = symbol37.get(20);
        List<Point2> symbol38 = this.symbol;
        shapeRenderer.line(start19, symbol38.get(21));
    }
}
