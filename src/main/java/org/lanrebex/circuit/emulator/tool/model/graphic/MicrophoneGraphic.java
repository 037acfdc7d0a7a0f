/*
 * Builds and draws the schematic symbol for a microphone component: a fixed 128-by-192 rectangular
 * outline, a closed capsule-shaped head and a U-shaped stand on a post with a base line.
 * initPoints fills the outline and two point lists, micSymbol and standSymbol, as offsets from the
 * model center, and these lists must exist before pipelineDrawOutline or getModifiablePoints runs.
 * Drawing joins fixed indices in those lists, so the number and order of points added in
 * initPoints is the contract the drawing code depends on.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import graphics.Color2;
import geometry.Point2;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.MicrophoneModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import graphics.ValueFormatter;

public final class MicrophoneGraphic extends ChipGraphic<MicrophoneModel> {

	/**
	 * Head points: index 0 is the top middle, 1 to 7 run down the left side to the bottom middle,
	 * and 8 to 13 run down the right side.
	 */
	private List<Point2> micSymbol;
	/**
	 * Stand points: 0 to 10 trace the U from left to right, 11 is the foot of the post below point
	 * 5, and 12 and 13 are the ends of the base line.
	 */
	private List<Point2> standSymbol;

	public MicrophoneGraphic(MicrophoneModel model) {
		super(model);
	}

	@Override
	public int getHeight() {
		return 224;
	}

	@Override
	public int getWidth() {
		return 128;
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
	 * Wider than getWidth by 32, so the collision box reaches past the drawn width while its
	 * height matches the drawn height.
	 */
	@Override
	public int getCollideWidth() {
		return 160;
	}

	@Override
	public void initPoints() {
		super.initPoints();
		
		// create symbol layout
		setOutline(new ArrayList<>());
		Point2 center = getModelCenter();
		// Outline corners sit at plus or minus 64 across and 96 vertically, a 128-by-192 box that
		// is shorter than the 224 reported by getHeight.
		GeometryUtils.addOffsetPoint(center, center, -64, -96, getOutline());
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 64, -96, getOutline());
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -64, 96, getOutline());
		center = getModelCenter();
		// adds the last outline point and starts a new list
		micSymbol = ValueFormatter.addOffsetPointAndNewList(center, center, 64, 96, getOutline());
		center = getModelCenter();
		// From here every offset is measured from the model center, so the whole symbol follows
		// the component when its center moves.
		PointFactory.appendOffsetPoint(center, center, 0, 40, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -6, 39, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -11, 35, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -14, 29, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -14, -11, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -11, -16, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -6, -20, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 0, -21, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 6, 39, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 11, 35, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 14, 29, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 14, -11, micSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 11, -16, micSymbol);
		center = getModelCenter();
		// The point at (6, -20) closes the right side of the head as index 13; the list returned
		// becomes standSymbol.
		standSymbol = ValueFormatter.addOffsetPointAndNewList(center, center, 6, -20, micSymbol);
		center = getModelCenter();
		PointFactory.appendOffsetPoint(center, center, -22, 15, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -22, -12, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -19, -20, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -13, -26, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -6, -29, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 0, -30, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 6, -29, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 13, -26, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 19, -20, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 22, -12, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 22, 15, standSymbol);
		center = getModelCenter();
		// Point 11, directly below the stand's middle point (0, -30), gives the post an 11-unit
		// length; points 12 and 13 then span 30 units for the base.
		GeometryUtils.addOffsetPoint(center, center, 0, -41, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -15, -41, standSymbol);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 15, -41, standSymbol);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
		super.pipelineDrawOutline(shapeRenderer);

		// draw stand
		shapeRenderer.drawLine(standSymbol.get(0), standSymbol.get(1));
		shapeRenderer.drawLine(standSymbol.get(1), standSymbol.get(2));
		shapeRenderer.drawLine(standSymbol.get(2), standSymbol.get(3));
		shapeRenderer.drawLine(standSymbol.get(3), standSymbol.get(4));
		shapeRenderer.drawLine(standSymbol.get(4), standSymbol.get(5));
		shapeRenderer.drawLine(standSymbol.get(5), standSymbol.get(6));
		shapeRenderer.drawLine(standSymbol.get(6), standSymbol.get(7));
		shapeRenderer.drawLine(standSymbol.get(7), standSymbol.get(8));
		shapeRenderer.drawLine(standSymbol.get(8), standSymbol.get(9));
		shapeRenderer.drawLine(standSymbol.get(9), standSymbol.get(10));
		// The post runs from the bottom of the U at index 5 to the foot at index 11.
		shapeRenderer.drawLine(standSymbol.get(5), standSymbol.get(11));
		shapeRenderer.drawLine(standSymbol.get(12), standSymbol.get(13));

		// draw mic head
		if (getModel().enabled) {
			setVoltageColor(shapeRenderer, Color2.ACTIVE);
		}
		// Both sides start at index 0; the left side ends at 7 and the right side's last segment
		// also joins 13 to 7, closing the head into one loop.
		shapeRenderer.drawLine(micSymbol.get(0), micSymbol.get(1));
		shapeRenderer.drawLine(micSymbol.get(1), micSymbol.get(2));
		shapeRenderer.drawLine(micSymbol.get(2), micSymbol.get(3));
		shapeRenderer.drawLine(micSymbol.get(3), micSymbol.get(4));
		shapeRenderer.drawLine(micSymbol.get(4), micSymbol.get(5));
		shapeRenderer.drawLine(micSymbol.get(5), micSymbol.get(6));
		shapeRenderer.drawLine(micSymbol.get(6), micSymbol.get(7));
		shapeRenderer.drawLine(micSymbol.get(0), micSymbol.get(8));
		shapeRenderer.drawLine(micSymbol.get(8), micSymbol.get(9));
		shapeRenderer.drawLine(micSymbol.get(9), micSymbol.get(10));
		shapeRenderer.drawLine(micSymbol.get(10), micSymbol.get(11));
		shapeRenderer.drawLine(micSymbol.get(11), micSymbol.get(12));
		shapeRenderer.drawLine(micSymbol.get(12), micSymbol.get(13));
		shapeRenderer.drawLine(micSymbol.get(13), micSymbol.get(7));
	}

	@Override
	public String getInfo() {
		// The shared builder is cleared first so text from an earlier call is not carried into
		// this result.
		clearStringBuilder();
		stringBuilder.append(resourceResolver.formatValue(ComponentType.MICROPHONE, null));
		return stringBuilder.toString();
	}
	
	@Override
	public int getLabelX(int widthMax) {
		// Centres a label of width widthMax on the model; for example a center x of 300 and a
		// widthMax of 80 gives 260.
		return (int) getModelCenter().x - widthMax / 2;
	}
	
	@Override
	public int getLabelY(int widthMax) {
		// The offset of 128 places the label past the outline's 96-unit half-height.
		return (int) getModelCenter().y - 128;
	}
	
	@Override
	public List<Point2> getModifiablePoints() {
		// The parent's points are copied into a new mutable list, then both symbol lists are
		// appended so they are included with the rest; calling this before initPoints leaves the
		// symbol lists null and addAll fails.
		List<Point2> list = CollectionsKt.toMutableList(super.getModifiablePoints());
		list.addAll(micSymbol);
		list.addAll(standSymbol);
		return list;
	}

}
