/*
 * Draws a four-terminal component from point lists offset from the model center. These are eight
 * lead points, a left rectangle, a right four-sided outline, an arrow stroke set and plus/minus
 * marks. initPoints must run before any drawing or point query, since every list starts null.
 * updateCurrent advances three dot counters that pipelineDrawCurrent reads: one for the terminal
 * 0/1 path and one each for terminals 2 and 3. The four draw methods and the list setters let
 * subclasses replace single parts.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCCSModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;

public class VCCSGraphic extends BaseComponentGraphic<VCCSModel> {
	public VCCSGraphic(VCCSModel model) {
		super(model);
	}

	/**
	 * Dot counters: aCurrentCount serves the path through terminals 0 and 1, i1CurrentCount
	 * terminal 2 and i2CurrentCount terminal 3.
	 */
	private double aCurrentCount, i1CurrentCount, i2CurrentCount;
	private List<Point2> leads;
	/**
	 * Protected so subclasses can read the lists; initPoints assigns each of them through the
	 * setters.
	 */
	protected List<Point2> leftBody, rightBody, leftSymbol, rightSymbol;

	@Override
	public boolean canFlip() {
		return true;
	}

	@Override
	public boolean canRotate() {
		return false;
	}

	@Override
	public int getCollideHeight() {
		// The collision box is 128 square, larger than the 112 used for the drawn width and
		// height.
		return 4 * 32;
	}

	@Override
	public int getCollideWidth() {
		return 4 * 32;
	}

	@Override
	public int getHeight() {
		return 3 * 32 + 16;
	}

	@Override
	public String getInfo() {
		clearStringBuilder();
		// Va to Vo2 read getVoltage2 for terminals 0 to 3; Io1 and Io2 reuse terminal values 2 and
		// 3, formatted in amperes.
		stringBuilder
				.append(resourceResolver.resolve(mModel.getName(), null)).append("\n")
				.append("Va = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0))).append("\n")
				.append("Vb = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(1))).append("\n")
				.append("Vo1 = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(2))).append("\n")
				.append("Vo2 = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(3))).append("\n")
				.append("Io1 = ").append(NumberFormats.format2Unit("A", mModel.getTerminalVoltage(2))).append("\n")
				.append("Io2 = ").append(NumberFormats.format2Unit("A", mModel.getTerminalVoltage(3)));
		return stringBuilder.toString();
	}

	@Override
	public int getLabelX(int labelWidth) {
		return (int) getModelCenter().x - (labelWidth / 2);
	}

	@Override
	public int getLabelY(int labelHeight) {
		// Places the label 80 units from the center on y, past the outer leads at ±64.
		return (int) getModelCenter().y - (2 * 32 + 16);
	}

	public final List<Point2> getLeftBody() {
		return this.leftBody;
	}

	public final List<Point2> getLeftSymbol() {
		return this.leftSymbol;
	}

	@Override
	public List<Point2> getModifiablePoints() {
		// Builds a fresh list on each call, leads first and then the four shape lists. Before
		// initPoints the lists are null, and addAll throws.
		ArrayList<Point2> arrayList = new ArrayList<>();
		arrayList.addAll(this.leads);
		arrayList.addAll(getLeftBody());
		arrayList.addAll(getRightBody());
		arrayList.addAll(getRightSymbol());
		arrayList.addAll(getLeftSymbol());
		return arrayList;
	}

	public final List<Point2> getRightBody() {
		return this.rightBody;
	}

	public final List<Point2> getRightSymbol() {
		return this.rightSymbol;
	}

	@Override
	public int getWidth() {
		return 3 * 32 + 16;
	}

	@Override
	public void initPoints() {
		// Leads end up indexed 0 to 7. Indices 0 to 3 are the outer points at (∓32, ±64) paired
		// with terminals 0 to 3, 4 and 5 are the right shape's corners at (32, ±32), and 6 and 7
		// are inner points at (-32, ±32). The draw code depends on these indices.
		ArrayList<Point2> list = new ArrayList<>();
		this.leads = list;
		Point2 modelCenter = getModelCenter();
		PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -32.0f, 64.0f, list);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -32.0f, -64.0f, leads);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, 64.0f, leads);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, -64.0f, leads);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, 32.0f, leads);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, -32.0f, leads);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -32.0f, 32.0f, leads);
		modelCenter = getModelCenter();
		// Lists are chained here. Each createPoints call receives the list being finished with its
		// last offset, and its result becomes the next list. The (-32, -32) offset therefore ends
		// the leads, since lead 7 is read later.
		setRightBody(ValueFormatter.createPoints(modelCenter, modelCenter, -32.0f, -32.0f, leads));
		modelCenter = getModelCenter();
		// The right body holds (16, 0) and (48, 0). With leads 4 and 5, drawRightBody joins them
		// as 16,0 → 32,32 → 48,0 → 32,-32.
		GeometryUtils.addPoint(modelCenter, modelCenter, 16.0f, 0.0f, rightBody);
		modelCenter = getModelCenter();
		setLeftBody(ValueFormatter.createPoints(modelCenter, modelCenter, 48.0f, 0.0f, rightBody));
		modelCenter = getModelCenter();
		// Left body corners lie at x -42.67 and -21.33, a strip 64/3 wide, and at y ±32.
		GeometryUtils.addPoint(modelCenter, modelCenter, -42.666668f, 32.0f, leftBody);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -21.333334f, 32.0f, leftBody);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -21.333334f, -32.0f, leftBody);
		modelCenter = getModelCenter();
		setRightSymbol(ValueFormatter.createPoints(modelCenter, modelCenter, -42.666668f, -32.0f, leftBody));
		modelCenter = getModelCenter();
		// Right symbol: a vertical stroke at x 32 from y -10.67 to 10.67, plus two short strokes
		// from (27, 2) and (37, 2) that meet its end point.
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, -10.666667f, rightSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 32.0f, 10.666667f, rightSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, 27.0f, 2.0f, rightSymbol);
		modelCenter = getModelCenter();
		setLeftSymbol(ValueFormatter.createPoints(modelCenter, modelCenter, 37.0f, 2.0f, rightSymbol));
		// Left symbol pairs: 0-1 and 2-3 form a 12-unit cross centered at (-32, 21), and 4-5 a
		// single 12-unit stroke at y -21. Both lie inside the left rectangle.
		Point2 point = new Point2(getModelCenter());
		point.add(-38.0f, 21.0f);
		leftSymbol.add(point);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -26.0f, 21.0f, leftSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -32.0f, 15.0f, leftSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -32.0f, 27.0f, leftSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -38.0f, -21.0f, leftSymbol);
		modelCenter = getModelCenter();
		GeometryUtils.addPoint(modelCenter, modelCenter, -26.0f, -21.0f, leftSymbol);
	}

	@Override
	public void pipelineDrawCurrent(Batch batch) {
		// All three segments linking terminal 0, lead 0, lead 1 and terminal 1 use terminal 0's
		// value and aCurrentCount, so dots move as one path.
		drawCurrent(batch, leads.get(0), getModel().terminals[0].point, mModel.getTerminalVoltage(0), aCurrentCount);
		drawCurrent(batch, leads.get(1), leads.get(0), mModel.getTerminalVoltage(0), aCurrentCount);
		drawCurrent(batch, getModel().terminals[1].point, leads.get(1), mModel.getTerminalVoltage(0), aCurrentCount);
		// Each output path runs from a right-shape corner lead (4 or 5) to its outer lead and on
		// to its terminal.
		drawCurrent(batch, leads.get(4), leads.get(2), mModel.getTerminalVoltage(2), i1CurrentCount);
		drawCurrent(batch, leads.get(2), getModel().terminals[2].point, mModel.getTerminalVoltage(2), i1CurrentCount);
		drawCurrent(batch, leads.get(5), leads.get(3), mModel.getTerminalVoltage(3), i2CurrentCount);
		drawCurrent(batch, leads.get(3), getModel().terminals[3].point, mModel.getTerminalVoltage(3), i2CurrentCount);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer sr) {
		// Each terminal wire takes the color of its own getVoltage2 value and runs terminal →
		// outer lead → inner lead (0→6, 1→7, 2→4, 3→5).
		setVoltageColor(sr, getVoltageColor(mModel.getVoltage2(0)));
		sr.drawLine(mModel.terminals[0].point, leads.get(0));
		sr.drawLine(leads.get(0), leads.get(6));
		setVoltageColor(sr, getVoltageColor(mModel.getVoltage2(1)));
		sr.drawLine(mModel.terminals[1].point, leads.get(1));
		sr.drawLine(leads.get(1), leads.get(7));
		setVoltageColor(sr, getVoltageColor(mModel.getVoltage2(2)));
		sr.drawLine(mModel.terminals[2].point, leads.get(2));
		sr.drawLine(leads.get(2), leads.get(4));
		setVoltageColor(sr, getVoltageColor(mModel.getVoltage2(3)));
		sr.drawLine(mModel.terminals[3].point, leads.get(3));
		sr.drawLine(leads.get(3), leads.get(5));
		// The shapes use the neutral color. The four calls are overridable, so a subclass can
		// change or suppress single parts.
		setVoltageColor(sr, Colors.NEUTRAL);
		drawLeftBody(sr);
		drawRightBody(sr);
		drawRightSymbol(sr);
		drawLeftSymbol(sr);
	}

	public void drawLeftBody(ShapeRenderer sr) {
		// Closes the loop 0-1-2-3-0, so it needs exactly the four corners built in initPoints.
		sr.drawLine(getLeftBody().get(0), getLeftBody().get(1));
		sr.drawLine(getLeftBody().get(1), getLeftBody().get(2));
		sr.drawLine(getLeftBody().get(2), getLeftBody().get(3));
		sr.drawLine(getLeftBody().get(3), getLeftBody().get(0));
	}

	public void drawLeftSymbol(ShapeRenderer sr) {
		// Draws three separate strokes from consecutive pairs, needing six points.
		sr.drawLine(getLeftSymbol().get(0), getLeftSymbol().get(1));
		sr.drawLine(getLeftSymbol().get(2), getLeftSymbol().get(3));
		sr.drawLine(getLeftSymbol().get(4), getLeftSymbol().get(5));
	}

	public void drawRightBody(ShapeRenderer sr) {
		// Leads 4 and 5 supply the shape's upper and lower corners, so the right body stores only
		// its left and right points.
		sr.drawLine(getRightBody().get(0), leads.get(4));
		sr.drawLine(leads.get(4), getRightBody().get(1));
		sr.drawLine(getRightBody().get(1), leads.get(5));
		sr.drawLine(leads.get(5), getRightBody().get(0));
	}

	public void drawRightSymbol(ShapeRenderer sr) {
		sr.drawLine(getRightSymbol().get(0), getRightSymbol().get(1));
		// All three strokes end at point 1, the stroke tip at (32, 10.67).
		sr.drawLine(getRightSymbol().get(2), getRightSymbol().get(1));
		sr.drawLine(getRightSymbol().get(3), getRightSymbol().get(1));
	}

	public final void setLeftBody(List<Point2> list) {
		this.leftBody = list;
	}

	public final void setLeftSymbol(List<Point2> list) {
		this.leftSymbol = list;
	}

	public final void setRightBody(List<Point2> list) {
		this.rightBody = list;
	}

	public final void setRightSymbol(List<Point2> list) {
		this.rightSymbol = list;
	}

	@Override
	public void updateCurrent() {
		// Counters advance from terminal values 0, 2 and 3, the same values pipelineDrawCurrent
		// passes with them.
		super.updateCurrent();
		aCurrentCount = updateDotCount(mModel.getTerminalVoltage(0), aCurrentCount);
		i1CurrentCount = updateDotCount(mModel.getTerminalVoltage(2), i1CurrentCount);
		i2CurrentCount = updateDotCount(mModel.getTerminalVoltage(3), i2CurrentCount);
	}
}
