/*
 * Builds and draws a four-input AND gate symbol around the model's center. initPoints must run
 * first: it fills the leads list with four input points and the body list with the gate outline,
 * each placed as an offset from getModelCenter(). pipelineDrawOutline then joins each model
 * terminal to the lead of the same index, tinted by that terminal's voltage, and draws the body as
 * a neutral-colored polyline through consecutive points. getModifiablePoints hands both lists,
 * leads first, to callers that work on the shape's points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import app.display.Colors;
import graphics.ValueFormatter;
import geometry.GeometryUtils;
import geometry.Point2;
import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.FourAndGateModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public class FourAndGateGraphic extends GateGraphic2 {
    /**
     * Outline points, drawn in list order as connected segments; null until initPoints assigns it,
     * and every reader throws if it is still null.
     */
    private List<Point2> body;
    /**
     * Lead endpoints indexed to match model terminals; read through getLeads(), which throws while
     * unset.
     */
    protected List<Point2> leads;

    @Override
    public void initPoints() {
        super.initPoints();

        // input leads on the left side
        setLeads(new ArrayList<>());
        List<Point2> leadList = getLeads();
        Point2 point = getModelCenter();
        // Lead offsets from the center are (-32, 64), (-32, 32), (-32, -32) and (-32, -64),
        // leaving no lead at y offset 0.
        GeometryUtils.addOffsetPoint(point, point, -32.0f, 64.0f, leadList);
        leadList = getLeads();
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -32.0f, 32.0f, leadList);
        leadList = getLeads();
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -32.0f, -32.0f, leadList);
        leadList = getLeads();
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -32.0f, -64.0f, leadList);
        leadList = getLeads();
        point = getModelCenter();
        List<Point2> bodyList = ValueFormatter.addOffsetPointList(point, point, 64.0f, 0.0f, leadList);
        body = bodyList;
        point = getModelCenter();
        PointFactory.addOffsetCopyOf(point, point, -32.0f, -96.0f, bodyList);
        List<Point2> list = this.body;
        // Same check a Kotlin lateinit field performs: reading body before it is assigned throws
        // instead of yielding null.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // curved outline of the gate body
        point = getModelCenter();
        // The fifteen arc points mirror each other across the center's horizontal line: y runs
        // from 96 through 0 to -96 while x rises from -32 to 64 at the tip and falls back, so both
        // ends of the curve sit at x offset -32.
        GeometryUtils.addOffsetPoint(point, point, -32.0f, 96.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -16.0f, 92.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 3.0f, 87.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 22.0f, 77.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 42.0f, 59.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 53.0f, 44.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 60.0f, 24.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 64.0f, 0.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 60.0f, -24.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 53.0f, -44.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 42.0f, -59.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 22.0f, -77.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, 3.0f, -87.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -16.0f, -92.0f, list);
        point = getModelCenter();
        GeometryUtils.addOffsetPoint(point, point, -32.0f, -96.0f, list);
    }

    @Override
    public void pipelineDrawOutline(shapes.ShapeRenderer shapeRenderer) {
        // Leads are paired with terminals by index, so getLeads() must hold at least
        // getTerminalCount() points or get(i) throws.
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        int count =  mModel.getTerminalCount();
        for (int i = 0; i < count; i++) {
            setVoltageColor(shapeRenderer,  mModel.getVoltage2(i));
            shapeRenderer.line( mModel.getTerminal(i).position,  getLeads().get(i));
        }
        // Reset to the neutral color so the body is not tinted with the last terminal's voltage.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        List<Point2> list = this.body;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // n points give n - 1 segments; an empty list gives -1 and the loop draws nothing.
        int it = list.size() - 1;
        for (int i = 0; i < it; i++) {
            shapeRenderer.line(list.get(i),  list.get(i + 1));
        }
    }

    public FourAndGateGraphic(FourAndGateModel componentModel) {
        super(componentModel);
        Intrinsics.checkNotNullParameter(componentModel, "model");
    }

    /**
     * Throws if initPoints has not set the list yet, so drawing or collecting points must wait for
     * initialization.
     */
    public final List<Point2> getLeads() {
        List<Point2> list = this.leads;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A new list on each call, so adding or removing entries leaves leads and body untouched,
        // though the Point2 objects themselves are the same references.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getLeads());
        List<Point2> list = this.body;

        if (list != null) {
            arrayList.addAll(list);
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("body");
        throw null;
    }

    /**
     * Rejects null, so leads is never null once it has been set.
     */
    public final void setLeads(List<Point2> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.leads = list;
    }
}
