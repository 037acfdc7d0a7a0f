/*
 * Draws a ground-style symbol for a GroundModel: one lead plus three parallel bars that shrink
 * from 32 to 20 to 10 units wide. It also animates current along the lead. initPoints lays out the
 * leads and lines lists relative to the model centre. Drawing, the current animation and
 * getModifiablePoints all read these lists by fixed index, so initPoints must run first. The class
 * is not final and its fields are protected, so subclasses can reuse or extend this layout.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public class LineComponentGraphic extends BaseComponentGraphic<GroundModel> {
    /**
     * Index 0 is the centre offset by (0, 32); index 1 is the centre itself, because its offset is
     * zero.
     */
    protected List<Point2> leads;
    /**
     * Three bars stored as point pairs at (±16, 0), (±10, -6) and (±5, -12); each even index pairs
     * with the one after it.
     */
    protected List<Point2> lines;

    @Override
    public String getInfo() {
        clearStringBuilder();
        stringBuilder
                .append(resourceResolver.formatValue(((GroundModel) this.mModel).getComponentType(), null))
                .append("\n")
                .append("I = ")
                .append(NumberFormats.format2Unit("A", ((GroundModel) this.mModel).getValue()));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        ArrayList arrayList = new ArrayList(2);
        this.leads = arrayList;
        Point2 center = getModelCenter();
        PointFactory.addInitialPoint(center, center, 0.0f, 32.0f, arrayList);
        List<Point2> leads = this.leads;
        Point2 center2 = new Point2(getModelCenter());
        center2.offset(0.0f, 0.0f);

        leads.add(center2);
        ArrayList arrayList2 = new ArrayList(6);
        this.lines = arrayList2;
        Point2 center3 = getModelCenter();
        PointFactory.addInitialPoint(center3, center3, -16.0f, 0.0f, arrayList2);
        List<Point2> lines = this.lines;
        Point2 center4 = getModelCenter();
        GeometryUtils.addPoint(center4, center4, 16.0f, 0.0f, lines);
        List<Point2> lines2 = this.lines;
        Point2 center5 = getModelCenter();
        GeometryUtils.addPoint(center5, center5, -10.0f, -6.0f, lines2);
        List<Point2> lines3 = this.lines;
        Point2 center6 = getModelCenter();
        GeometryUtils.addPoint(center6, center6, 10.0f, -6.0f, lines3);
        List<Point2> lines4 = this.lines;
        Point2 center7 = getModelCenter();
        GeometryUtils.addPoint(center7, center7, -5.0f, -12.0f, lines4);
        List<Point2> lines5 = this.lines;
        Point2 center8 = getModelCenter();
        GeometryUtils.addPoint(center8, center8, 5.0f, -12.0f, lines5);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Current dots run from leads[0] to leads[1], driven by the model value and the running
        // mCurrentCount.
        drawCurrent(batch, this.leads.get(0), this.leads.get(1), ((GroundModel) this.mModel).getValue(), this.mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // No colour is set here, so every segment uses whatever colour the renderer already holds.
        Point2 point2 = this.leads.get(0);
        Point2 point22 = this.leads.get(1);
        shapeRenderer.drawLine(point2, point22);
        Point2 point23 = this.lines.get(0);
        Point2 point24 = this.lines.get(1);


        shapeRenderer.drawLine(point23, point24);
        Point2 point25 = this.lines.get(2);
        Point2 point26 = this.lines.get(3);

        shapeRenderer.drawLine(point25, point26);
        Point2 point27 = this.lines.get(4);
        Point2 point28 = this.lines.get(5);

        shapeRenderer.drawLine(point27, point28);
    }

    public LineComponentGraphic(GroundModel groundModel) {
        super(groundModel);
    }

    @Override
    public int getCollideHeight() {
        // The hit area (64) is larger than the drawn size (48) reported by the width and height
        // getters.
        return 64;
    }

    @Override
    public int getCollideWidth() {
        return 64;
    }

    @Override
    public int getHeight() {
        return 48;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Returns a new list of the 8 points, with the leads first and then the lines; it throws
        // NullPointerException before initPoints has run.
        int size = this.leads.size() + this.lines.size();
        ArrayList arrayList = new ArrayList(size);
        arrayList.addAll(this.leads);
        arrayList.addAll(this.lines);
        return arrayList;
    }

    @Override
    public int getScopeHeight() {
        return 48;
    }

    @Override
    public int getScopeWidth() {
        return 48;
    }

    @Override
    public int getWidth() {
        return 48;
    }
}
