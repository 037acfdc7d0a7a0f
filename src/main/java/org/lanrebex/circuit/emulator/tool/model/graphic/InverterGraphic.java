/*
 * Draws an inverter as a triangle with a small circle at its tip and a lead on each side, joined
 * to the model's two terminals. Each lead is coloured by the voltage of its own terminal, and
 * current dots move along the output lead. initPoints must run first to fill leads, body and
 * circle. getInfo reports terminal 0 as the input voltage and terminal 1 as the output voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import graphics.Color2;
import app.display.NumberFormats;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.InverterModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.GeometryUtils;

public final class InverterGraphic extends BaseComponentGraphic<InverterModel>
{
	/**
	 * Centre at offset (0, 24); with radius 8 the circle spans 16 to 32 along y, touching the
	 * triangle tip at 16 and the output lead end at 32.
	 */
	private Point2 circle;
	/**
	 * leads holds the output end at (0, 32) and then the input end at (0, -16), on the triangle's
	 * base; body holds the corners (-16,-16), (16,-16) and (0,16).
	 */
	private List<Point2> leads, body;

	@Override
	public String getInfo()
	{
		clearStringBuilder();
		StringBuilder stringBuilder = this.stringBuilder;
		GeometryUtils.appendComponentInfo(resourceResolver, ComponentType.INVERTER, null, stringBuilder, "\n");
		stringBuilder.append("Vi = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(0))).append("\n")
				.append("Vo = ").append(NumberFormats.format2Unit("V", mModel.getVoltage2(1)));
		return stringBuilder.toString();
	}

	@Override
	public void initPoints()
	{
		leads = new ArrayList<>(2);
		Point2 center = getModelCenter();
		PointFactory.addPoint(center, center, 0.0F, 32.0F, leads);
		// Built with a copy and add instead of PointFactory, giving the offset (0, -16).
		Point2 upperLead = new Point2(getModelCenter());
		upperLead.add(0.0F, -16.0F);
		leads.add(upperLead);
		body = new ArrayList<>(3);
		center = getModelCenter();
		PointFactory.addPoint(center, center, -16.0F, -16.0F, body);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 16.0F, -16.0F, body);
		center = getModelCenter();
		GeometryUtils.addOffsetPoint(center, center, 0.0F, 16.0F, body);
		center = getModelCenter();
		circle = PointFactory.createPoint(center, center, 0.0F, 24.0F);
	}

	@Override
	public void pipelineDrawCurrent(Batch batch)
	{
		// Dots run between the output lead end and terminal 1.
		drawCurrent(batch, leads.get(0), mModel.terminals[1].position, mModel.getValue(), mCurrentCount);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer)
	{
		// Both voltage colours are worked out before any drawing.
		Color2 start = getVoltageColor(mModel.getVoltage2(0));
		Color2 end = getVoltageColor(mModel.getVoltage2(1));
		setVoltageColor(shapeRenderer, end);
		shapeRenderer.drawLine(mModel.terminals[1].position, leads.get(0));
		setVoltageColor(shapeRenderer, start);
		shapeRenderer.drawLine(mModel.terminals[0].position, leads.get(1));
		// The triangle and the circle are drawn in the colour for zero voltage.
		setVoltageColor(shapeRenderer, 0.0);
		shapeRenderer.triangle(body.get(0).x, body.get(0).y,
				body.get(1).x, body.get(1).y,
				body.get(2).x, body.get(2).y);
		shapeRenderer.circle(circle.x, circle.y, 8.0F);
	}

	@Override
	public List<Point2> getModifiablePoints()
	{
		// Capacity is exactly 2 + 3 + 1; the order is leads, body, then circle.
		List<Point2> list = new ArrayList<>(leads.size() + body.size() + 1);
		list.addAll(leads);
		list.addAll(body);
		list.add(circle);
		return list;
	}

	public InverterGraphic(InverterModel model)
	{
		super(model);
	}
}
