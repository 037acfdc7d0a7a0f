/*
 * Extends the op-amp graphic for OpAmpRailModel by adding two extra leads, mirrored in y, after
 * the parent's leads.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.GeometryUtils;
import org.lanrebex.circuit.emulator.tool.model.circuit.OpAmpRailModel;
import geometry.Point2;
import kotlin.jvm.internal.Intrinsics;

public final class OpAmpRailGraphic
extends OpAmpGraphic {
    public OpAmpRailGraphic(OpAmpRailModel opAmpRailModel) {
        Intrinsics.checkNotNullParameter(opAmpRailModel, "model");
        super(opAmpRailModel);
    }

    @Override
    public void initPoints() {
        super.initPoints();
        List<Point2> leads = this.leads;
        Point2 center = this.getModelCenter();
        // super.initPoints runs first, so these two points at (32, 21.76) and (32, -21.76) land
        // after the parent's entries in leads.
        GeometryUtils.addOffsetPoint(center, center, 32.0f, 21.76f, leads);
        leads = this.leads;
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 32.0f, -21.76f, leads);
    }
}
