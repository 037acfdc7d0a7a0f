/*
 * Extends the four-input gate outline by moving the fifth lead outward and drawing a radius-8
 * circle just inside it. The circle point exists only after initPoints, which must run before
 * drawing or point queries.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourNorGateModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class FourNorGateGraphic extends FourOrGateShape {
	public FourNorGateGraphic(FourNorGateModel model) {
		super(model);
	}

	/**
	 * Center of the drawn circle; it stays null until initPoints runs.
	 */
	private Point2 circle;

	@Override
	public void initPoints() {
		super.initPoints();
		Point2 lead = this.getLeads().get(4);
		Point2 modelCenter = this.getModelCenter();
		// Moves lead 4 to 80 units (5 * 16) right of the center, on the center's y.
		lead.x = modelCenter.x + 5 * 16.0f;
		lead.y = modelCenter.y + 0.0f;
		Point2 circleCenter = this.getModelCenter();
		// Center x offset is 80 - 8 = 72, so the radius-8 circle spans offsets 64 to 80 and its
		// right edge meets lead 4.
		this.circle = PointFactory.copyOffset(circleCenter, circleCenter, 5 * 16.0f - 8.0f, 0.0f);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer sr) {
		super.pipelineDrawOutline(sr);
		sr.circle(this.circle.x, this.circle.y, 8.0f);
	}

	@Override
	public List<Point2> getModifiablePoints() {
		List<Point2> modifiablePoints = super.getModifiablePoints();
		// Appends the circle center to the parent's list so it is reported with the other
		// modifiable points.
		modifiablePoints.add(this.circle);
		return modifiablePoints;
	}
}
