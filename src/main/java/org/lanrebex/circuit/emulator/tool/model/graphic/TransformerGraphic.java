/*
 * Draws a transformer as two columns of four arcs each, with a straight coupling line beside each
 * column and wires from four corner leads to the model's four terminals. Terminals 0 and 2 form
 * the left winding and terminals 1 and 3 form the right. initPoints builds every point list, and
 * pipelineDrawOutline colors the wires and arcs from terminal voltages. pipelineDrawCurrent
 * animates dots along each winding using per-winding counters that updateCurrent advances.
 * arcAngle follows the model angle through updateArcAngle, which both initPoints and rotate call.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.GraphicsUtils;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import com.badlogic.gdx.graphics.g2d.Batch;
import graphics.Color2;
import shapes.ShapeRenderer;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.TransformerModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class TransformerGraphic extends BaseComponentGraphic<TransformerModel> {

	/**
	 * Start angle for the coil arcs, kept as model angle minus 90; the right coil adds 180 to it.
	 */
	private int arcAngle;
	private List<Point2> leftCoil;
	private List<Point2> rightCoil;
	private List<Point2> leftCoupling;
	private List<Point2> rightCoupling;
	private List<Point2> leads;
	/**
	 * Dot-animation phase per winding, carried between frames: updateCurrent advances these
	 * counters and pipelineDrawCurrent reads them.
	 */
	private double leftCoilCurrentCount;
	private double rightCoilCurrentCount;
	/**
	 * Five colors serve four arcs per coil, because arc i is shaded between entries i and i+1, so
	 * each array needs one more slot than its coil has points.
	 */
	private Color2[] leftCoilColors = new Color2[5];
	private Color2[] rightCoilColors = new Color2[5];

	private void updateArcAngle() {

		// With model angle 0 the left arcs start at -90 and the right arcs at 90.
		arcAngle = mModel.angle - 90;
	}

	@Override
	public String getInfo() {

		clearStringBuilder();

		GeometryUtils.appendTypeName(resourceResolver, ComponentType.TRANSFORMER, null, stringBuilder, "\n");
		stringBuilder.append("L = ");
		PointFactory.appendFormatted("H", mModel.inductance, stringBuilder, "\n");
		// The ratio is printed after a fixed 1, so a ratio of 4 reads R = 1:4.
		stringBuilder.append("R = 1:");
		stringBuilder.append(mModel.ratio);
		stringBuilder.append("\n");
		stringBuilder.append("Vd1 = ");
		// Vd1 is the drop across the left winding (terminal 0 minus terminal 2) and Vd2 the drop
		// across the right winding (terminal 1 minus terminal 3); each appendLine call's last
		// argument is the label for the next line, which is why I1 gets no separate append.
		ValueFormatter.appendLine(stringBuilder, NumberFormats.format2Unit("V", mModel.getVoltage2(0) - mModel.getVoltage2(2)), "\n", "Vd2 = ");
		ValueFormatter.appendLine(stringBuilder, NumberFormats.format2Unit("V", mModel.getVoltage2(1) - mModel.getVoltage2(3)), "\n", "I1 = ");
		PointFactory.appendFormatted("A", mModel.terminals[0].current, stringBuilder, "\n");
		stringBuilder.append("I2 = ").append(NumberFormats.format2Unit("A", mModel.terminals[1].current));
		return stringBuilder.toString();
	}

	@Override
	public void initPoints() {

		// Coil centers step 32 units apart at y offsets 48, 16, -16 and -48; with the radius-16
		// arcs used in drawing, each arc meets the next and the end arcs reach y 64 and -64, where
		// the leads sit.
		leftCoil = new ArrayList<>(4);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -21, 48, leftCoil);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -21, 16, leftCoil);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -21, -16, leftCoil);
		Point2 leftCoilEnd = new Point2(getModelCenter());
		leftCoilEnd.offset(-21, -48);
		leftCoil.add(leftCoilEnd);

		// Coupling lines span the full 128-unit height at x offsets 3 and -3, between the coils at
		// x 21 and -21.
		leftCoupling = new ArrayList<>(2);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 3, 64, leftCoupling);
		Point2 leftCouplingEnd = new Point2(getModelCenter());
		leftCouplingEnd.offset(3, -64);
		leftCoupling.add(leftCouplingEnd);

		rightCoil = new ArrayList<>(4);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 21, 48, rightCoil);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, 16, rightCoil);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, -16, rightCoil);
		Point2 rightCoilEnd = new Point2(getModelCenter());
		rightCoilEnd.offset(21, -48);
		rightCoil.add(rightCoilEnd);

		rightCoupling = new ArrayList<>(2);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -3, 64, rightCoupling);
		Point2 rightCouplingEnd = new Point2(getModelCenter());
		rightCouplingEnd.offset(-3, -64);
		rightCoupling.add(rightCouplingEnd);

		// The order matters: leads 0 and 1 are the left and right points at y -64, leads 2 and 3
		// are at y 64, and the draw methods pair lead k with terminal k.
		leads = new ArrayList<>(2);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -21, -64, leads);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, -64, leads);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -21, 64, leads);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, 64, leads);

		// The -90 is replaced at once by updateArcAngle, which derives the angle from the model.
		arcAngle = -90;
		updateArcAngle();
	}

	@Override
	public void pipelineDrawCurrent(Batch batch) {

		// The left winding's dots travel terminal 0, lead 0, lead 2, terminal 2 as three straight
		// runs sharing one current and one counter, so they follow the line between the leads
		// rather than the arcs; the right winding does the same with terminal 1's current.
		drawCurrent(batch, mModel.terminals[0].position, leads.get(0), mModel.terminals[0].current, leftCoilCurrentCount);
		drawCurrent(batch, leads.get(0), leads.get(2), mModel.terminals[0].current, leftCoilCurrentCount);
		drawCurrent(batch, leads.get(2), mModel.terminals[2].position, mModel.terminals[0].current, leftCoilCurrentCount);
		drawCurrent(batch, mModel.terminals[1].position, leads.get(1), mModel.terminals[1].current, rightCoilCurrentCount);
		drawCurrent(batch, leads.get(1), leads.get(3), mModel.terminals[1].current, rightCoilCurrentCount);
		drawCurrent(batch, leads.get(3), mModel.terminals[3].position, mModel.terminals[1].current, rightCoilCurrentCount);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {

		final Color2 leadColor1 = getVoltageColor(mModel.getVoltage2(0));
		final Color2 leadColor2 = getVoltageColor(mModel.getVoltage2(2));
		final Color2 leadColor3 = getVoltageColor(mModel.getVoltage2(1));
		final Color2 leadColor4 = getVoltageColor(mModel.getVoltage2(3));
		// Gradient colors along each coil, between its two lead voltages
		for (int i = 0; i < 5; i++) {
			// Entry 0 is the terminal 2 color; entries 1 to 4 blend the two left lead colors (or
			// the two right ones) with factors 25, 50, 75 and 100.
			if (i == 0) {
				leftCoilColors[i] = leadColor2;
				rightCoilColors[i] = leadColor4;
			} else {
				int v = i * 25;
				leftCoilColors[i] = GraphicsUtils.blendColor(leadColor1, leadColor2, v);
				rightCoilColors[i] = GraphicsUtils.blendColor(leadColor3, leadColor4, v);
			}
		}

		setVoltageColor(shapeRenderer, leadColor1);
		shapeRenderer.drawLine(mModel.terminals[0].position, leads.get(0));

		setVoltageColor(shapeRenderer, leadColor2);
		shapeRenderer.drawLine(mModel.terminals[2].position, leads.get(2));

		setVoltageColor(shapeRenderer, leadColor3);
		shapeRenderer.drawLine(mModel.terminals[1].position, leads.get(1));

		setVoltageColor(shapeRenderer, leadColor4);
		shapeRenderer.drawLine(mModel.terminals[3].position, leads.get(3));

		int mx = leftCoil.size();
		// mx is 4 after initPoints, so i + 1 reaches index 4, the last color slot; the left and
		// right arcs take their color pairs in opposite order and start 180 degrees apart.
		for (int i = 0; i < mx; i++) {

			GraphicsUtils.drawGradientCircle(shapeRenderer, leftCoil.get(i).x, leftCoil.get(i).y, 16, arcAngle, leftCoilColors[i + 1], leftCoilColors[i]);

			GraphicsUtils.drawGradientCircle(shapeRenderer, rightCoil.get(i).x, rightCoil.get(i).y, 16, arcAngle + 180, rightCoilColors[i], rightCoilColors[i + 1]);
		}

		// Coupling lines are not tied to a terminal, so both are drawn in the neutral color.
		setVoltageColor(shapeRenderer, Colors.NEUTRAL);
		shapeRenderer.drawLine(leftCoupling.get(0), leftCoupling.get(1));

		shapeRenderer.drawLine(rightCoupling.get(0), rightCoupling.get(1));
	}

	@Override
	public void updateCurrent() {

		// Each winding's counter advances from its own terminal current: terminal 0 for the left,
		// terminal 1 for the right.
		leftCoilCurrentCount = updateDotCount(mModel.terminals[0].current, leftCoilCurrentCount);
		rightCoilCurrentCount = updateDotCount(mModel.terminals[1].current, rightCoilCurrentCount);
	}

	public TransformerGraphic(TransformerModel model) {

		super(model);
	}

	@Override
	public boolean canRotate() {

		return false;
	}

	@Override
	public int getCollideHeight() {

		return 128;
	}

	@Override
	public int getCollideWidth() {

		return 128;
	}

	@Override
	public int getHeight() {

		return 128;
	}

	@Override
	public int getLabelX(int width) {

		return (int) getModelCenter().x - width / 2;
	}

	@Override
	public int getLabelY(int height) {

		// Label y is center y minus 96, which is 32 beyond the 64-unit extent of the leads; the
		// height argument is unused.
		return (int) getModelCenter().y - 96;
	}

	@Override
	public List<Point2> getModifiablePoints() {

		// The capacity is the running total of all five lists, 16 points after initPoints; the
		// result holds the same point objects, ordered left coil, right coil, couplings, then
		// leads.
		final int mx = leftCoil.size();
		final int mx2 = mx + rightCoil.size();
		final int mx3 = mx2 + leftCoupling.size();
		final int mx4 = mx3 + rightCoupling.size();
		final int mx5 = mx4 + leads.size();
		final List<Point2> populate = new ArrayList<>(mx5);
		populate.addAll(leftCoil);
		populate.addAll(rightCoil);
		populate.addAll(leftCoupling);
		populate.addAll(rightCoupling);
		populate.addAll(leads);
		return populate;
	}

	@Override
	public int getScopeHeight() {

		return 160;
	}

	@Override
	public int getScopeWidth() {

		return 128;
	}

	@Override
	public int getWidth() {

		return 128;
	}

	@Override
	public void rotate(int mx) {

		// arcAngle is recomputed from the model angle after the base rotation, so the arcs stay
		// aligned with the model.
		super.rotate(mx);
		updateArcAngle();
	}
}
