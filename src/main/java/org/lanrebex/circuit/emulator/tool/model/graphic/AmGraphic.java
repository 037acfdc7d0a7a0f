/*
 * Draws an AM source: an outline circle round the model centre, seven strokes joining ten points
 * set at fixed offsets from that centre, and a lead from inside the circle to the first terminal,
 * with current dots along that lead. initPoints must run before the draw and point methods, since
 * lead and letters stay null until it fills them. getInfo writes the current, voltage, carrier
 * frequency and signal frequency into the shared string builder, one per line.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import graphics.ValueFormatter;
import app.display.NumberFormats;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AmModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.GeometryUtils;

public final class AmGraphic extends BaseComponentGraphic<AmModel>
{
	/**
	 * Inner end of the lead, offset (0, -20) from the centre, so it lies inside the 21.333334
	 * radius of the outline circle.
	 */
	private Point2 lead;
	/**
	 * Ten points in the order added; the outline joins 0-1-2, then 3-4 on their own, then 5
	 * through 9 as one chain.
	 */
	private List<Point2> letters;

	@Override
	public String getInfo()
	{
		// The shared builder is emptied before reuse, and toString hands back a new String, so a
		// later call does not change a text already returned.
		clearStringBuilder();
		StringBuilder stringBuilder = this.stringBuilder;
		GeometryUtils.appendComponentInfo(resourceResolver, ComponentType.AM, null, stringBuilder, "\n");
		stringBuilder.append("I = ").append(NumberFormats.format2Unit("A", mModel.getValue())).append("\n");
		stringBuilder.append("Vd = ").append(NumberFormats.format2Unit("V", mModel.getElectricValue()))
				.append("\n");
		stringBuilder.append("Cf = ");
		// The line break is passed to appendValue as an argument instead of being appended here,
		// unlike the lines above.
		ValueFormatter.appendValue("Hz", mModel.carrierFrequency, stringBuilder, "\n");
		// The last line has no trailing line break.
		stringBuilder.append("Sf = ").append(NumberFormats.formatAuto("Hz", mModel.signalFrequency));
		return stringBuilder.toString();
	}

	@Override
	public void initPoints()
	{
		Point2 center = getModelCenter();
		lead = PointFactory.createPoint(center, center, 0.0F, -20.0F);
		letters = new ArrayList<>();
		center = getModelCenter();
		PointFactory.addPoint(center, center, -11.0F, -6.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -7.0F, 5.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -3.0F, -6.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -10.0F, -2.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, -4.0F, -2.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 0.0F, -6.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 0.0F, 5.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 4.0F, -4.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 8.0F, 5.0F, letters);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 8.0F, -6.0F, letters);
	}

	@Override
	public void pipelineDrawCurrent(Batch batch)
	{
		// Current dots run from the lead's inner end to terminal 0, driven by the model's current
		// and the running count mCurrentCount.
		drawCurrent(batch, lead, mModel.terminals[0].point, mModel.getValue(), mCurrentCount);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer)
	{
		// The circle and the strokes use whatever colour the renderer already holds; a colour is
		// set only for the lead below.
		shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 21.333334F);
		shapeRenderer.drawLine(letters.get(0), letters.get(1));
		shapeRenderer.drawLine(letters.get(1), letters.get(2));
		shapeRenderer.drawLine(letters.get(3), letters.get(4));
		shapeRenderer.drawLine(letters.get(5), letters.get(6));
		shapeRenderer.drawLine(letters.get(6), letters.get(7));
		shapeRenderer.drawLine(letters.get(7), letters.get(8));
		shapeRenderer.drawLine(letters.get(8), letters.get(9));
		setVoltageColor(shapeRenderer, getModel().terminals[0].current);
		shapeRenderer.drawLine(lead, getModel().terminals[0].point);
	}

	@Override
	public List<Point2> getModifiablePoints()
	{
		// A new list on each call: lead first, then the ten letter points in order, eleven in all.
		List<Point2> list = new ArrayList<>();
		list.add(lead);
		list.addAll(letters);
		return list;
	}

	public AmGraphic(AmModel model)
	{
		super(model);
	}
}
