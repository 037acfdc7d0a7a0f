/*
 * Reuses the VCCSGraphic layout and drawing, but rebuilds the left body as one vertical segment
 * and draws no left symbol. initPoints must run the parent setup first, so the other point lists
 * exist before the left body is replaced.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCCSModel;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public final class CCCSGraphic extends VCCSGraphic {
	public CCCSGraphic(CCCSModel model) {
		super(model);
	}

	@Override
	public void drawLeftBody(ShapeRenderer sr) {
		// The rebuilt left body holds only two points, so one segment is the whole shape.
		sr.drawLine(getLeftBody().get(0), getLeftBody().get(1));
	}

	@Override
	public void drawLeftSymbol(ShapeRenderer sr) {
		// The left symbol is not drawn.
	}

	@Override
	public String getInfo() {
		clearStringBuilder();
		// Ia is read from terminal value 0 and Io from terminal value 2, both formatted in
		// amperes.
		stringBuilder
				.append(resourceResolver.formatValue(mModel.getComponentType(), null)).append("\n")
				.append("Ia = ").append(NumberFormats.format2Unit("A", mModel.getTerminalVoltage(0))).append("\n")
				.append("Io = ").append(NumberFormats.format2Unit("A", mModel.getTerminalVoltage(2)));
		String info = stringBuilder.toString();
		return info;
	}

	@Override
	public void initPoints() {
		super.initPoints();

		// Discards the four-corner left body built by super.initPoints, so drawing and
		// getModifiablePoints see only the two points added below, at offsets (-32, 32) and (-32,
		// -32). Together they form a vertical segment 64 units long.
		setLeftBody(new ArrayList<Point2>());
		List<Point2> leftBody = getLeftBody();
		Point2 modelCenter = getModelCenter();
		GeometryUtils.addPoint(
				modelCenter, modelCenter, -32.0f, 32.0f, leftBody);

		List<Point2> leftBody2 = getLeftBody();
		Point2 modelCenter2 = getModelCenter();
		GeometryUtils.addPoint(
				modelCenter2, modelCenter2, -32.0f, -32.0f, leftBody2);
	}
}
