/*
 * Extends the XOR gate graphic with a small circle just right of the gate body. initPoints moves
 * the lead at index 2 outward and places the circle, getModifiablePoints adds the circle to the
 * parent's points, and the outline pass draws it. initPoints must run before the other two,
 * because circle stays null until then.
 */
package solver.element;

import java.util.List;

import kotlin.collections.CollectionsKt;

import shapes.ShapeRenderer;

import org.lanrebex.circuit.emulator.tool.model.circuit.NotXorGateModel;
import org.lanrebex.circuit.emulator.tool.model.graphic.XorGateGraphic;

import geometry.Point2;

import vellalor.datastore.preferences.protobuf.PointFactory;

public final class NotXorGateGraphic extends XorGateGraphic {

    private Point2 circle;

    public NotXorGateGraphic(NotXorGateModel model) {
        super(model);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        var list = super.getModifiablePoints();
        var list2 = CollectionsKt.toMutableList(list);
        // Kotlin's toMutableList returns a new list, so adding the circle leaves the parent's list
        // unchanged.
        list2.add(circle);

        return list2;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        Point2 leadOut = leads.get(2);
        Point2 modelCenter = getModelCenter();
        leadOut.x = modelCenter.x + 80.0F;
        leadOut.y = modelCenter.y + 0.0F;
        Point2 center = getModelCenter();
        // The x offset of 36 * 2 = 72 and the radius of 8 make the circle's right edge reach 80,
        // the x offset of the lead at index 2.
        circle = PointFactory.copyOffset(center, center, 36.0F * 2, 0.0F);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        shapeRenderer.circle(circle.x, circle.y, 8.0F);
    }
}
