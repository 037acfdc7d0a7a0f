/*
 * Draws an inverting Schmitt symbol on top of the parent shape: it replaces the leads with a pair
 * 32 above and 16 below the center, and adds a radius-8 bubble centered 24 above the center, so
 * the bubble spans 16 to 32 and meets the upper lead end.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.model.circuit.InvertSchmittModel;

public final class InvertSchmittGraphic extends SchmittGraphic {

    private Point2    circle;


    public InvertSchmittGraphic(InvertSchmittModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        super.initPoints();

        // This discards the leads list set by the parent's initPoints, so super.initPoints must
        // run first.
        setLeads(new ArrayList<>());
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(),
                0.0f, 32.0f, getLeads());
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(),
                0.0f, -16.0f, getLeads());

        circle = PointFactory.copyOffset(getModelCenter(), getModelCenter(), 0.0f,
                24.0f);
    }


    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);

        shapeRenderer.circle(circle.x, circle.y, 8);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The parent's list is copied into a mutable one so the bubble center can be appended
        // after the parent's points.
        List<Point2> points = CollectionsKt.toMutableList(super.getModifiablePoints());

        points.add(circle);

        return points;
    }	
}
