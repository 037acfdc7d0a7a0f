/*
 * Renders a triode component. initPoints builds point lists around the model center for the leads,
 * plate, grid and cathode, and every draw pass reads those lists. pipelineDrawOutline draws each
 * electrode's wires in the color of its node voltage, plus a neutral enclosing circle.
 * pipelineDrawCurrent moves dots along the plate, grid and cathode paths, using counters that
 * updateCurrent advances from each terminal's value. getInfo reports the voltages between
 * electrodes, the grid and cathode values and the power. initPoints must run before
 * getModifiablePoints, pipelineDrawOutline or pipelineDrawCurrent, or they throw through
 * Intrinsics.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriodeModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import kotlin.jvm.internal.Intrinsics;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class TriodeGraphic extends BaseComponentGraphic<TriodeModel> {
	/**
	 * All point lists are null until initPoints runs; every accessor below throws through
	 * Intrinsics rather than drawing from a partial layout.
	 */
	private List<Point2> cathode;
	/**
	 * Dot position for the cathode path; both cathode segments in pipelineDrawCurrent share it, so
	 * their dots move in step.
	 */
	private double cathodeCurrentCount;
	/**
	 * Offset (0, -10.666667) from the model center, midway between the cathode bar's ends at x
	 * offsets -32 and +32; the second cathode dot segment starts here.
	 */
	private Point2 cathodeCurrentVector;
	/**
	 * pipelineDrawOutline draws consecutive pairs of these points as separate short segments.
	 */
	private List<Point2> grid;
	/**
	 * The dot counters persist across frames, and updateDotCount derives each new value from the
	 * previous one, so dots keep moving instead of restarting.
	 */
	private double gridCurrentCount;
	/**
	 * Three points read by pipelineDrawOutline: index 0 is reached from the plate terminal, 1 from
	 * the grid terminal and 2 from the cathode terminal.
	 */
	private List<Point2> leads;
	private List<Point2> plate;
	private double plateCurrentCount;

	public TriodeGraphic(TriodeModel triodeModel) {
		super(triodeModel);
		Intrinsics.checkNotNullParameter(triodeModel, "model");
	}

	/**
	 * getLabelX subtracts half of this width, 64, from the center x.
	 */
	@Override
	public int getCollideWidth() {
		return 128;
	}

	/**
	 * The label spans center x - i/2 - 64 to center x + i/2 - 64, so it is centered 64 left of the
	 * model center. For example, a center of 200 and width 40 give 116, spanning 116 to 156.
	 * Integer division drops the odd half, so a width of 41 also subtracts 20.
	 */
	@Override
	public int getLabelX(int i) {
		return ((int) ((Point2) getModelCenter()).x) - (i / 2) - 64;
	}

	/**
	 * Ignores the label size and always sits 32 below the center y value.
	 */
	@Override
	public int getLabelY(int i) {
		return ((int) ((Point2) getModelCenter()).y) - 32;
	}

	/**
	 * Concatenates leads, plate, grid and cathode, then cathodeCurrentVector, into a new list of
	 * the same Point2 objects. Throws at the first list that initPoints has not set.
	 */
	@Override
	public List<Point2> getModifiablePoints() {
		List<Point2> arrayList = new ArrayList();
		List<Point2> list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		arrayList.addAll(list);
		list = this.plate;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("plate");
			throw null;
		}
		arrayList.addAll(list);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		arrayList.addAll(list);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		arrayList.addAll(list);
		Point2 point2 = this.cathodeCurrentVector;
		if (point2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathodeCurrentVector");
			throw null;
		}
		arrayList.add(point2);
		return arrayList;
	}

	/**
	 * Node 0 is read as the plate, with cathodeNode and gridNode for the other two. For example,
	 * plate 250, grid -2 and cathode 0 give Vpc 250, Vgc -2 and Vpg 252. Ig and Ic show
	 * terminals[1].voltage and terminals[2].voltage. Power is shown as its magnitude, so its sign
	 * never appears.
	 */
	@Override
	public String getInfo() {
		clearStringBuilder();
		StringBuilder stringBuilder = this.stringBuilder;
		String str = "\n";
		GeometryUtils.appendComponentTitle(this.resourceResolver, ComponentType.TRIODE, null, stringBuilder, str);
		stringBuilder.append("Vpc = ");
		stringBuilder.append(NumberFormats.format2Unit("V", ((TriodeModel) this.mModel).getVoltage2(0) - ((TriodeModel) this.mModel).getVoltage2(((TriodeModel) this.mModel).cathodeNode)));
		stringBuilder.append(str);
		stringBuilder.append("Vgc = ");
		stringBuilder.append(NumberFormats.format2Unit("V", ((TriodeModel) this.mModel).getVoltage2(((TriodeModel) this.mModel).gridNode) - ((TriodeModel) this.mModel).getVoltage2(((TriodeModel) this.mModel).cathodeNode)));
		stringBuilder.append(str);
		stringBuilder.append("Vpg = ");
		stringBuilder.append(NumberFormats.format2Unit("V", ((TriodeModel) this.mModel).getVoltage2(0) - ((TriodeModel) this.mModel).getVoltage2(((TriodeModel) this.mModel).gridNode)));
		stringBuilder.append(str);
		stringBuilder.append("Ig = ");
		PointFactory.appendFormatted("A", ((TriodeModel) this.mModel).terminals[1].voltage, stringBuilder, str);
		stringBuilder.append("Ic = ");
		PointFactory.appendFormatted("A", ((TriodeModel) this.mModel).terminals[2].voltage, stringBuilder, str);
		stringBuilder.append("P = " + NumberFormats.format2Unit("W", Math.abs(((TriodeModel) this.mModel).getPower()))).append(str);
		String info = this.stringBuilder.toString();
		Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
		return info;
	}

	/**
	 * Rebuilds every list from the current model center, so calling it again after a move discards
	 * the old layout. The first two lead points come from offsets (0, 10.666667) and (-32, 0).
	 */
	@Override
	public void initPoints() {
		ArrayList<Point2> arrayList = new ArrayList<>();
		this.leads = arrayList;
		Point2 modelCenter = (Point2) getModelCenter();
		PointFactory.addOffsetCopyOf(modelCenter, modelCenter, 0.0F, 10.666667F, (List) arrayList);
		List<Point2> list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		Point2 modelCenter2 = (Point2) getModelCenter();
		GeometryUtils.addOffsetPoint(modelCenter2, modelCenter2, -32.0F, 0.0F, (List) list);
		list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		Point2 modelCenter3 = (Point2) getModelCenter();
		// Receives the leads list and offset (-32, -16) and returns the new plate list. The same
		// call form starts grid below, this time given the plate list.
		ArrayList<Point2> plateList = ValueFormatter.addOffsetPointAndNewList(modelCenter3, modelCenter3, -32.0F, -16.0F, (List) list);
		this.plate = plateList;
		Point2 modelCenter4 = (Point2) getModelCenter();
		PointFactory.addOffsetCopyOf(modelCenter4, modelCenter4, -32.0F, 10.666667F, (List) plateList);
		list = this.plate;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("plate");
			throw null;
		}
		Point2 modelCenter5 = (Point2) getModelCenter();
		ArrayList<Point2> gridList = ValueFormatter.addOffsetPointAndNewList(modelCenter5, modelCenter5, 32.0F, 10.666667F, (List) list);
		this.grid = gridList;
		Point2 modelCenter6 = (Point2) getModelCenter();
		// Grid points run along the center line: -24 here, then the copies below at -32 plus 8 per
		// step, giving -16, -8, 0, 8, 16, 24 and 32.
		PointFactory.addOffsetCopyOf(modelCenter6, modelCenter6, -24.0F, 0.0F, (List) gridList);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter7 = (Point2) getModelCenter();
		Point2 gridPoint1 = GeometryUtils.copyPoint(modelCenter7, modelCenter7);
		gridPoint1.add(-32.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint1);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter8 = (Point2) getModelCenter();
		Point2 gridPoint2 = GeometryUtils.copyPoint(modelCenter8, modelCenter8);
		gridPoint2.add(-32.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint2);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter9 = (Point2) getModelCenter();
		Point2 gridPoint3 = GeometryUtils.copyPoint(modelCenter9, modelCenter9);
		gridPoint3.add(-32.0F + 8.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint3);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter10 = (Point2) getModelCenter();
		Point2 gridPoint4 = GeometryUtils.copyPoint(modelCenter10, modelCenter10);
		gridPoint4.add(-32.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint4);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter11 = (Point2) getModelCenter();
		Point2 gridPoint5 = GeometryUtils.copyPoint(modelCenter11, modelCenter11);
		gridPoint5.add(-32.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint5);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter12 = (Point2) getModelCenter();
		Point2 gridPoint6 = GeometryUtils.copyPoint(modelCenter12, modelCenter12);
		gridPoint6.add(-32.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint6);
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		Point2 modelCenter17 = (Point2) getModelCenter();
		Point2 gridPoint7 = GeometryUtils.copyPoint(modelCenter17, modelCenter17);
		gridPoint7.add(-32.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F + 8.0F, 0.0F);
		list.add(gridPoint7);
		// The cathode bar is built from offsets (-32, -10.666667) and (32, -10.666667), with a
		// tail at (32, -24); the outline draws them as the path 0 to 1 to 2.
		ArrayList<Point2> arrayList2 = new ArrayList<>();
		this.cathode = arrayList2;
		Point2 modelCenter13 = (Point2) getModelCenter();
		PointFactory.addOffsetCopyOf(modelCenter13, modelCenter13, -32.0F, -10.666667F, (List) arrayList2);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		Point2 modelCenter14 = (Point2) getModelCenter();
		GeometryUtils.addOffsetPoint(modelCenter14, modelCenter14, 32.0F, -10.666667F, (List) list);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		Point2 modelCenter15 = (Point2) getModelCenter();
		GeometryUtils.addOffsetPoint(modelCenter15, modelCenter15, 32.0F, -24.0F, (List) list);
		Point2 modelCenter16 = (Point2) getModelCenter();
		this.cathodeCurrentVector = PointFactory.copyOffset(modelCenter16, modelCenter16, 0.0F, -10.666667f);
	}

	/**
	 * Plate and grid dots run from their terminals to the model center. Cathode current is drawn
	 * in two segments, cathode[0] to terminal 2 and cathodeCurrentVector to cathode[0], both with
	 * the same counter and terminal value.
	 */
	@Override
	public void pipelineDrawCurrent(Batch batch) {
		Intrinsics.checkNotNullParameter(batch, "batch");
		drawCurrent(batch, ((TriodeModel) getModel()).terminals[0].point, getModelCenter(), ((TriodeModel) this.mModel).terminals[0].voltage, this.plateCurrentCount);
		drawCurrent(batch, ((TriodeModel) getModel()).terminals[1].point, getModelCenter(), ((TriodeModel) this.mModel).terminals[1].voltage, this.gridCurrentCount);
		List<Point2> list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		drawCurrent(batch, list.get(0), ((TriodeModel) getModel()).terminals[2].point, ((TriodeModel) this.mModel).terminals[2].voltage, this.cathodeCurrentCount);
		Point2 point2 = this.cathodeCurrentVector;
		if (point2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathodeCurrentVector");
			throw null;
		}
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		drawCurrent(batch, point2, list.get(0), ((TriodeModel) this.mModel).terminals[2].voltage, this.cathodeCurrentCount);
	}

	/**
	 * Each electrode's wires take the color of its own node voltage (0 plate, 1 grid, 2 cathode),
	 * set once before that electrode's lines. The color is reset to neutral before the envelope
	 * circle so the circle does not take the cathode color.
	 */
	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
		Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
		setVoltageColor(shapeRenderer, getVoltageColor(((TriodeModel) this.mModel).getVoltage2(0)));
		Point2 point2 = ((TriodeModel) getModel()).terminals[0].point;
		List<Point2> list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		shapeRenderer.line(point2, list.get(0));
		list = this.plate;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("plate");
			throw null;
		}
		point2 = list.get(0);
		list = this.plate;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("plate");
			throw null;
		}
		shapeRenderer.line(point2, list.get(1));
		setVoltageColor(shapeRenderer, getVoltageColor(((TriodeModel) this.mModel).getVoltage2(1)));
		point2 = ((TriodeModel) getModel()).terminals[1].point;
		list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		shapeRenderer.line(point2, list.get(1));
		list = this.grid;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("grid");
			throw null;
		}
		// Integer division pairs points (0,1), (2,3) and so on; with an odd count the last point
		// is left unjoined.
		int size = list.size() / 2;
		for (int i = 0; i < size; i++) {
			list = this.grid;
			if (list == null) {
				Intrinsics.throwUninitializedPropertyAccessException("grid");
				throw null;
			}
			int i2 = i * 2;
			Point2 point22 = list.get(i2);
			list = this.grid;
			if (list == null) {
				Intrinsics.throwUninitializedPropertyAccessException("grid");
				throw null;
			}
			int i3 = i2 + 1;
			shapeRenderer.line(point22, list.get(i3));
		}
		setVoltageColor(shapeRenderer, getVoltageColor(((TriodeModel) this.mModel).getVoltage2(2)));
		point2 = ((TriodeModel) getModel()).terminals[2].point;
		list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		shapeRenderer.line(point2, list.get(2));
		list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		point2 = list.get(2);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		// The cathode wire continues from the third lead to cathode[0], then along the bar to
		// cathode[1] and on to cathode[2].
		shapeRenderer.line(point2, list.get(0));
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		point2 = list.get(0);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		shapeRenderer.line(point2, list.get(1));
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		point2 = list.get(1);
		list = this.cathode;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cathode");
			throw null;
		}
		shapeRenderer.line(point2, list.get(2));
		setVoltageColor(shapeRenderer, Colors.NEUTRAL);
		// The circle has radius 42.666668 and is centered on the model's position field, not on
		// getModelCenter.
		shapeRenderer.circle(((TriodeModel) getModel()).position.x, ((TriodeModel) getModel()).position.y, 42.666668f);
	}

	/**
	 * super.updateCurrent runs first. Each counter is then advanced from the terminal value it
	 * animates: the plate from terminal 0, the grid from 1 and the cathode from 2.
	 */
	@Override
	public void updateCurrent() {
		super.updateCurrent();
		this.plateCurrentCount = updateDotCount(((TriodeModel) this.mModel).terminals[0].voltage, this.plateCurrentCount);
		this.gridCurrentCount = updateDotCount(((TriodeModel) this.mModel).terminals[1].voltage, this.gridCurrentCount);
		this.cathodeCurrentCount = updateDotCount(((TriodeModel) this.mModel).terminals[2].voltage, this.cathodeCurrentCount);
	}
}
